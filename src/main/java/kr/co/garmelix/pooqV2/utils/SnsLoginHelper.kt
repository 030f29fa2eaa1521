/*
 * Starts a social sign-in with one of five providers, chosen by a lowercase key string, and passes
 * the resulting token to the hosting screen. One shared listener is registered with the Kakao,
 * Naver and Facebook managers in init, and is handed to the Apple and T-ID managers at login time.
 * A success with a token is mapped to a LoginType and sent to the login view model of a
 * LoginActivity or WebActivity host. A failure shows a toast and, like a cancel, closes a
 * WebActivity host. Sign-up opens a web page instead.
 */
package kr.co.garmelix.pooqV2.utils

import android.app.Activity
import android.widget.Toast

import com.quarania.wvbusiness.definition.LoginType

import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.data.datasource.remote.sns.OnLogInServiceListener
import kr.co.garmelix.pooqV2.data.datasource.remote.sns.apple.AppleMgr
import kr.co.garmelix.pooqV2.data.datasource.remote.sns.facebook.FacebookMgr
import kr.co.garmelix.pooqV2.data.datasource.remote.sns.kakao.KakaoManager
import kr.co.garmelix.pooqV2.data.datasource.remote.sns.naver.NaverLoginMgr
import kr.co.garmelix.pooqV2.data.datasource.remote.sns.skt.TIdLoginMgr
import kr.co.garmelix.pooqV2.presentation.PooqApplication
import kr.co.garmelix.pooqV2.presentation.user.login.LoginActivity
import kr.co.garmelix.pooqV2.presentation.util.MoveActivityUtils
import kr.co.garmelix.pooqV2.presentation.web.ItemWebUrl
import kr.co.garmelix.pooqV2.presentation.web.legacy.WebActivity

class SnsLoginHelper(val activity: Activity) {

    /**
     * Each value's type string is the key that startLogin matches against.
     */
    enum class SnsType(val type: String) {
        KAKAOTALK("kakao"),
        NAVER("naver"),
        FACEBOOK("facebook"),
        APPLE("apple"),
        TID("tid"),
    }

    private val kakaoManager: KakaoManager = KakaoManager()
    private val naverLoginMgr: NaverLoginMgr = NaverLoginMgr()
    private val tIdLoginMgr: TIdLoginMgr = TIdLoginMgr()
    private var appleMgr: AppleMgr? = null
    private var listener: OnLogInServiceListener = object : OnLogInServiceListener {
        override fun onSuccess(type: SnsType, token: String?) {
            // A success with a null token is dropped, so no loading dialog appears and no login
            // call is made.
            token?.let {
                onLoginResult(type, token)
            }
        }

        override fun onFailed(error: String?) {
            // The toast is shown for every host, but only a WebActivity host is also finished.
            Toast.makeText(PooqApplication.getInstance(), error, Toast.LENGTH_SHORT).show()
            if (activity is WebActivity) {
                activity.finish()
            }
        }

        override fun onCancel() {
            if (activity is WebActivity) {
                activity.finish()
            }
        }
    }

    init {
        // Kakao, Naver and Facebook report through this listener; Apple and T-ID receive it as an
        // argument in startLogin instead.
        FacebookMgr.setListener(listener)
        naverLoginMgr.setListener(listener)
        kakaoManager.setListener(listener)
        appleMgr?.destroy()
        appleMgr = AppleMgr(activity)
    }

    fun startLogin(loginType: String?) {
        // A null or unknown key matches no branch, so nothing starts and the listener is never
        // called.
        when (loginType) {
            SnsType.KAKAOTALK.type -> {
                kakaoManager.logIn(activity)
            }

            SnsType.NAVER.type -> {
                naverLoginMgr.logIn(activity)
            }

            SnsType.FACEBOOK.type -> {
                FacebookMgr.logIn(activity)
            }

            SnsType.APPLE.type -> {
                appleMgr?.openLoginDialog(listener)
            }

            SnsType.TID.type -> {
                tIdLoginMgr.login(activity, listener)
            }
        }
    }

    fun openSignUp(signUpUrlLink: String) {
        // Both branches use request code 100. Only an app-start host opens the page for a result
        // and passes the ACTION_FROM_APP_START action on to it.
        if (isFromAppStart()) {
            MoveActivityUtils.openWebUrlForResult(
                activity,
                100,
                ItemWebUrl(
                    activity.resources.getString(R.string.menu_sign_in),
                    signUpUrlLink,
                ),
                "ACTION_FROM_APP_START",
            )
        } else {
            MoveActivityUtils.openWebUrl(
                activity,
                100,
                ItemWebUrl(activity.resources.getString(R.string.menu_sign_in), signUpUrlLink),
            )
        }
    }

    // Hands the SNS token to the hosting screen's login view model.
    private fun onLoginResult(loginType: SnsType, snsToken: String) {
        // A loading dialog with no message that cannot be cancelled is shown only when the host is
        // a WebActivity.
        showLoading(null, false)
        // TID is the fallback, so any SnsType not listed above maps to LoginType.TID.
        val type = when (loginType) {
            SnsType.KAKAOTALK -> LoginType.KAKAO
            SnsType.NAVER -> LoginType.NAVER
            SnsType.FACEBOOK -> LoginType.FACEBOOK
            SnsType.APPLE -> LoginType.APPLE
            else -> LoginType.TID
        }
        // A host that is neither of these two types ignores the token.
        when (activity) {
            is LoginActivity -> activity.loginViewModel.loginWithToken(type, snsToken)
            is WebActivity -> activity.loginViewModel.loginWithToken(type, snsToken)
        }
    }

    private fun isFromAppStart(): Boolean {
        // A missing intent or any other action counts as not launched from app start.
        return activity.intent?.action == "ACTION_FROM_APP_START"
    }

    private fun showLoading(message: String?, cancelable: Boolean) {
        if (activity is WebActivity) {
            activity.showLoadingDialog(message, cancelable)
        }
    }
}
