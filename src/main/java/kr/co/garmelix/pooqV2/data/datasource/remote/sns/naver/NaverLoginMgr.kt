/*
 * Signs users in through the Naver ID SDK: constructing the class initializes the SDK, logIn
 * clears any session and starts a re-consent login, and one shared callback turns the SDK outcome
 * into calls on the listener stored by setListener, so that listener should be set before logIn.
 */
package kr.co.garmelix.pooqV2.data.datasource.remote.sns.naver

import android.app.Activity

import com.navercorp.nid.NaverIdLoginSDK
import com.navercorp.nid.oauth.NidOAuthLoginState
import com.navercorp.nid.oauth.OAuthLoginCallback

import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.data.datasource.remote.sns.OnLogInServiceListener
import kr.co.garmelix.pooqV2.logger.Logger
import kr.co.garmelix.pooqV2.presentation.PooqApplication
import kr.co.garmelix.pooqV2.utils.SnsLoginHelper

class NaverLoginMgr {

    /**
     * Read only when the callback fires, so a listener swapped during a login receives that
     * login's result, and a null one receives nothing.
     */
    private var onNaverLogInListener: OnLogInServiceListener? = null

    init {
        val context = PooqApplication.getInstance()
        val oAuthClientId = context.getString(R.string.naver_client_id)
        val oAuthClientSecret = context.getString(R.string.naver_client_secret)
        val oAuthClientName = context.getString(R.string.naver_client_name)

        // The guard keeps a second manager instance from initializing the process-wide SDK again.
        if (!NaverIdLoginSDK.isInitialized()) {
            NaverIdLoginSDK.initialize(context, oAuthClientId, oAuthClientSecret, oAuthClientName)
        }
    }

    fun logIn(activity: Activity?) {
        // A null activity makes the call a no-op with no listener callback.
        if (activity == null) return

        // 기존 세션을 로그아웃한 뒤 재동의 인증을 요청한다.
        logout()
        NaverIdLoginSDK.reagreeAuthenticate(activity, oauthLoginCallback)
    }

    fun logout() {
        NaverIdLoginSDK.logout()
    }

    fun setListener(onNaverLogInListener: OnLogInServiceListener?) {
        this.onNaverLogInListener = onNaverLogInListener
    }

    private val oauthLoginCallback: OAuthLoginCallback = object : OAuthLoginCallback {
        override fun onError(errorCode: Int, message: String) {
            this.onFailure(errorCode, message)
        }

        override fun onFailure(httpStatus: Int, message: String) {
            // Reads the SDK's last error rather than the passed arguments, so onError and
            // onFailure report the same way.
            val errorCode = NaverIdLoginSDK.getLastErrorCode().code
            val errorDescription = NaverIdLoginSDK.getLastErrorDescription()
            Logger.logInfo("errorCode:$errorCode, errorDesc:$errorDescription")

            // Cancel or denial ends silently, with no listener call at all.
            when (errorCode) {
                "user_cancel", "access_denied" -> {}
                else -> onNaverLogInListener?.onFailed(errorDescription)
            }
        }

        override fun onSuccess() {
            Logger.logInfo("${NaverIdLoginSDK.getExpiresAt()} ${NaverIdLoginSDK.getTokenType()} ${NaverIdLoginSDK.getState()}")

            // Any other state after onSuccess is only logged and never reported.
            if (NidOAuthLoginState.OK == NaverIdLoginSDK.getState()) {
                onNaverLogInListener?.onSuccess(SnsLoginHelper.SnsType.NAVER, NaverIdLoginSDK.getAccessToken())
            }
        }
    }

}
