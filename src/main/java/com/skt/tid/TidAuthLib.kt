package com.skt.tid

import android.annotation.SuppressLint
import android.content.Context
import com.skt.tid.constants.AuthorizeConstants.GRANT
import com.skt.tid.network.AuthRepository
import com.skt.tid.network.ServerConnection
import com.skt.tid.network.builder.AuthorizeRequestBuilder
import com.skt.tid.network.request.LoginRequestData
import com.skt.tid.network.response.AuthResult
import com.skt.tid.network.response.ErrorResponse
import com.skt.tid.utils.Debug
import com.skt.tid.utils.DeviceInfo
import com.skt.tid.utils.PKCEHelper
import com.skt.tid.utils.PreferenceUtil
import com.skt.tid.utils.Utils
import com.skt.tid.view.AuthFailResult
import com.skt.tid.view.AuthInfoResult
import com.skt.tid.view.AuthLogoutResult
import com.skt.tid.view.TokenInfoResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.UUID

/**
 * The entry of the T-ID sign-in SDK: set up once with the app's client id (initSDK), then
 * login / logout through getInstance. Results come back on the main thread.
 */
class TidAuthLib internal constructor() {

    private lateinit var appContext: Context
    internal var _clientId: String = ""

    val clientId: String
        get() = _clientId

    /**
     * The id token of the login being answered, while its AuthInfoResult runs.
     */
    internal var mCachedIdToken: String? = null
    internal var mIsCompleted: Boolean = false

    /**
     * The signing key hash of the app, which the T-ID server checks the app against.
     */
    val hashKey: String?
        get() = getHashKey()

    fun getHashKey(): String? = Utils.getAppKeyHashValue(appContext.packageName, null, appContext.packageManager)

    /**
     * An id of this install, made at the first start.
     */
    val deviceId: String?
        get() = PreferenceUtil.getInstance().deviceId ?: UUID.randomUUID().toString().also {
            PreferenceUtil.getInstance().deviceId = it
        }

    fun getDeviceInfo(): DeviceInfo? = DeviceInfo(deviceId, android.os.Build.MODEL)

    fun setEnableLog(isEnableLog: Boolean) {
        Debug.isEnabled = isEnableLog
    }

    fun setRequestTimeout(seconds: Float) {
        ServerConnection.timeout = (seconds * 1000).toInt()
    }

    fun setServer(server: AuthRepository.SERVER) {
        AuthRepository.ApiUrl = server.hostUrl
        PreferenceUtil.getInstance().hostUrl = server.hostUrl
    }

    internal fun generateLoginRequestData(context: Context): LoginRequestData =
        LoginRequestData("${context.packageName}.tid://oauth", PKCEHelper.codeVerifier)

    /**
     * Logs in with a T-ID account. The T-ID login page (a custom tab on the T-ID server) can't be
     * opened here, so the login is answered as failed; nobody is signed in.
     */
    fun login(additionalParams: Map<String, Any?>? = null, isAppToApp: Boolean = false, authInfoResult: AuthInfoResult) {
        Debug.d("login params:${additionalParams?.keys} appToApp:$isAppToApp")
        sendFailResult(ErrorResponse.Code.ERROR_LOAD_CUSTOM_TAB.errorResponse, authInfoResult)
    }

    /**
     * Forgets the login kept on this device and revokes its token on the server.
     */
    fun logout(authLogoutResult: AuthLogoutResult) {
        val callback = AuthCallback { sendFailResult(it, authLogoutResult) }
        CoroutineScope(Dispatchers.IO).launch(callback.launchContext) {
            logout(appContext, this@TidAuthLib, authLogoutResult, callback)
        }
    }

    /**
     * Exchanges the authorization code that the server gave for a former (OIDC1) login.
     */
    internal suspend fun migrationAuthCode(
        context: Context,
        code: String,
        loginRequestData: LoginRequestData,
        callback: TokenInfoResult
    ): AuthResult {
        val builder = AuthorizeRequestBuilder(clientId)
            .setGrantType(GRANT.CODE)
            .setParams(mapOf("code" to code, "redirect_uri" to loginRequestData.redirectUri))
        loginRequestData.codeVerifier?.let { builder.setCodeVerifier(it) }
        return AuthRepository().processAuthorizeWithCode(
            context, builder, loginRequestData.codeVerifier, AuthCallback { callback.onFailure(it) }
        )
    }

    internal fun isSuccess(authResult: AuthResult): Boolean = authResult.isSuccess()

    internal fun getContext(result: AuthFailResult): Context? = appContext

    internal fun sendResult(resultData: AuthResult, authFailResult: AuthFailResult, errorClear: Boolean = false) {
        CoroutineScope(Dispatchers.Main).launch {
            SendAuthResultLambda(this@TidAuthLib, resultData, authFailResult, errorClear)()
        }
    }

    internal fun sendFailResult(error: ErrorResponse?, result: AuthFailResult) {
        CoroutineScope(Dispatchers.Main).launch {
            AuthFailureDispatchLambda(result, error)()
        }
    }

    internal fun finishJob() {
        mIsCompleted = true
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        @Volatile
        internal var _tidAuthLib: TidAuthLib? = null

        /**
         * True only inside the T-ID provider app, which keeps logins in Google's block store.
         */
        internal var isProvider: Boolean = false

        @JvmStatic
        fun initSDK(context: Context, clientId: String) {
            PreferenceUtil.newInstance(context.applicationContext)
            getInstance(context).also {
                it._clientId = clientId
                PreferenceUtil.getInstance().clientId = clientId
            }
        }

        @JvmStatic
        fun getInstance(context: Context): TidAuthLib =
            _tidAuthLib ?: synchronized(this) {
                _tidAuthLib ?: TidAuthLib().also {
                    it.appContext = context.applicationContext
                    _tidAuthLib = it
                }
            }
    }
}
