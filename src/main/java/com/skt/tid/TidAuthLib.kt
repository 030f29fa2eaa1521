package com.skt.tid

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.browser.customtabs.CustomTabsIntent
import com.skt.tid.constants.AuthorizeConstants.DISPLAY
import com.skt.tid.constants.AuthorizeConstants.GRANT
import com.skt.tid.constants.LoginType
import com.skt.tid.model.BlockstoreHelper
import com.skt.tid.network.AuthRepository
import com.skt.tid.network.ServerConnection
import com.skt.tid.network.builder.AuthorizeRequestBuilder
import com.skt.tid.network.request.LoginRequestData
import com.skt.tid.network.response.AuthResult
import com.skt.tid.network.response.TokenInfo
import com.skt.tid.network.response.ErrorResponse
import com.skt.tid.network.response.isInvalidAccessToken
import com.skt.tid.utils.Debug
import com.skt.tid.utils.DeviceInfo
import com.skt.tid.utils.PKCEHelper
import com.skt.tid.utils.PreferenceUtil
import com.skt.tid.utils.Utils
import com.skt.tid.view.AuthFailResult
import com.skt.tid.view.AuthInfoResult
import com.skt.tid.view.AuthLogoutResult
import com.skt.tid.view.ILoginResult
import com.skt.tid.view.ITidLoginProcessResult
import com.skt.tid.view.ResourceResult
import com.skt.tid.view.TokenInfoResult
import com.skt.tid.view.WebResult
import com.skt.tid.view.customtab.CustomTabManager
import com.skt.tid.view.customtab.CustomTabsHelper
import com.skt.tid.view.vo.WebProcessResult
import com.skt.tid.view.webview.BridgeEventType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.UUID
import java.util.concurrent.atomic.AtomicReference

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
     * Who is told how the login page that is open ended.
     */
    internal var customTabInterfaceResult: ITidLoginProcessResult? = null

    /**
     * The connection to the browser's custom tab service, and the intent made for the next page.
     */
    internal var mAuthorizationService: CustomTabManager? = null
    internal val mAuthIntent = AtomicReference<CustomTabsIntent?>()

    /**
     * The signing key hash of the app, which the T-ID server checks the app against.
     */
    val hashKey: String?
        get() = Utils.getAppKeyHashValue(appContext.packageName, null, appContext.packageManager)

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
     * Logs in with a T-ID account: through the T-ID app when isAppToApp and it is installed, else on
     * the T-ID login page in a custom tab. The page hands back an authorization code, which is
     * exchanged for the token; authInfoResult gets the login or its failure.
     */
    fun login(additionalParams: Map<String, Any?>? = null, isAppToApp: Boolean = false, authInfoResult: AuthInfoResult) {
        val loginRequestData = generateLoginRequestData(appContext)
        val loginType = if (isAppToApp) LoginType.APP_TO_APP_LOGIN else LoginType.ID_PWD_LOGIN
        setCustomTabCallback(loginType, CustomTabLoginResult(this, appContext, loginRequestData, authInfoResult), additionalParams)
        val callback = AuthCallback { sendFailResult(it, authInfoResult) }
        mIsCompleted = false
        CoroutineScope(Dispatchers.Main).launch(callback.launchContext) {
            launchLoginInContext(
                Dispatchers.Main, appContext, this@TidAuthLib, loginRequestData, DISPLAY.NATIVEVIEW, null,
                additionalParams, callback, isAppToApp, authInfoResult
            )
        }
    }

    internal fun setCustomTabCallback(loginType: LoginType, loginResult: ILoginResult, additionalParams: Map<String, Any?>? = null) {
        customTabInterfaceResult = LoginProcessResultHandler(this, loginType, loginResult, additionalParams)
    }

    internal fun setPresentWebViewResultCallback(loginType: LoginType, webResult: WebResult) {
        customTabInterfaceResult = WebLoginProcessResult(this, loginType, webResult, null)
    }

    /**
     * Opens url (a T-ID page) in a custom tab through TidCustomTabActivity, which reports how the page
     * ended; without a browser that has custom tabs, in the SDK's web view.
     */
    internal fun loadTidCustomTab(context: Context, url: String) {
        if (CustomTabsHelper.getCustomTabPackage(context) == null) {
            loadTidWebView(context, url)
            return
        }
        val manager = mAuthorizationService ?: CustomTabManager(context.applicationContext).also { mAuthorizationService = it }
        CoroutineScope(Dispatchers.Main).launch {
            val fallback = withContext(Dispatchers.IO) { buildCustomTabIntent(this@TidAuthLib, url) }
            val customTabsIntent = mAuthIntent.get() ?: CustomTabsIntent.Builder().build()
            val intent = manager.createAuthIntent(url, customTabsIntent, fallback)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Opens url in the SDK's own web view. That web view (TidAuthWebView) is not among the SDK's
     * pieces here, so the page is reported as not opened.
     */
    internal fun loadTidWebView(context: Context, loadUrl: String, accessToken: String? = null) {
        Debug.d("no web view for $loadUrl")
        customTabInterfaceResult?.onResult(WebProcessResult(BridgeEventType.LOGIN_RESULT_NO_WEBVIEW))
    }

    /**
     * Opens url in the SDK's web view for a login that loginResult waits for.
     */
    internal fun loadWebView(context: Context, url: String, loginResult: ILoginResult) {
        setCustomTabCallback(LoginType.APP_TO_WEB, loginResult)
        loadTidWebView(context, url)
    }

    /**
     * The token of the kept login, refreshed first when it has expired.
     */
    internal fun accessTokenInfo(callback: TokenInfoResult) = withKeptToken(callback) { tokenInfo, authCallback ->
        AuthRepository().progressLogin(appContext, clientId, tokenInfo, false, false, authCallback, false)
    }

    /**
     * The kept login with a newly issued token.
     */
    internal fun refreshToken(
        context: Context,
        callback: TokenInfoResult,
        scope: Set<String>?,
        isForked: Boolean,
        isRequestingNonce: Boolean
    ) = withKeptToken(callback) { tokenInfo, authCallback ->
        AuthRepository().progressLogin(context, clientId, tokenInfo, isForked, true, authCallback, isRequestingNonce)
    }

    private fun withKeptToken(result: AuthFailResult, request: suspend (TokenInfo, AuthCallback) -> AuthResult) {
        val callback = AuthCallback { sendFailResult(it, result) }
        CoroutineScope(Dispatchers.IO).launch(callback.launchContext) {
            val tokenInfo = BlockstoreHelper(appContext).getTokenInfo()
            if (tokenInfo == null) {
                sendFailResult(ErrorResponse.Code.NO_TOKEN.errorResponse, result)
            } else {
                sendResult(request(tokenInfo, callback), result)
            }
        }
    }

    internal fun isInvalidTokenError(result: WebProcessResult): Boolean =
        result.errorResponse.isInvalidToken() || result.errorResponse.isInvalidAccessToken()

    internal fun requestGet(path: String, queries: Map<String, Any?>, callback: ResourceResult) =
        launchForResource(appContext, callback, appendQueryString(path, queries), "GET", null, null, false)

    internal fun requestPost(path: String, queries: Map<String, Any?>?, body: String?, callback: ResourceResult) =
        launchForResource(appContext, callback, appendQueryString(path, queries ?: emptyMap()), "POST", body, null, false)

    /**
     * Requests a T-ID resource with the kept login's token (refreshed when it has expired); result
     * gets the JSON answer as a map.
     */
    internal fun launchForResource(
        context: Context,
        result: ResourceResult,
        path: String,
        method: String,
        body: String?,
        serverUrl: String?,
        isTokenRequired: Boolean
    ) {
        val callback = AuthCallback { sendFailResult(it, result) }
        CoroutineScope(Dispatchers.IO).launch(callback.launchContext) {
            val tokenInfo = BlockstoreHelper(context).getTokenInfo()
            val authResult = AuthRepository().requestResource(
                context, clientId, path, tokenInfo, method, body, callback,
                isTokenRequired = isTokenRequired, serverUrl = serverUrl ?: AuthRepository.ApiUrl
            )
            sendResult(authResult, result)
        }
    }

    /**
     * Asks the T-ID server, with the kept login, to log in the app that sent the user here (url:
     * its authorize request); callback gets where to send the user.
     */
    internal fun appToAppLogin(url: String, callback: ResourceResult) =
        launchForResource(appContext, callback, url, "GET", null, "", true)

    internal fun appendQueryString(path: String, params: Map<String, Any?>): String =
        if (params.isEmpty()) path
        else path + "?" + params.mapValues { it.value.toString() }.entries.joinToString("&", transform = EntryQueryStringMapper(true))

    internal fun insertErrorLog(
        context: Context,
        exception: Throwable,
        builder: AuthorizeRequestBuilder?,
        errorResponse: ErrorResponse,
        message: String
    ) {
        Utils.sendErrorLog(context, exception, message, builder, errorResponse.errorCode)
    }

    /**
     * Exchanges the authorization code that the login page handed back for the token.
     */
    internal fun sendAuthCode(
        context: Context,
        authCode: String,
        resultUrl: String,
        loginRequestData: LoginRequestData,
        loginResult: AuthFailResult
    ) {
        Debug.d("auth code from $resultUrl")
        val callback = AuthCallback { sendFailResult(it, loginResult) }
        CoroutineScope(Dispatchers.IO).launch(callback.launchContext) {
            AuthCodeExchangeLambda(context, codeRequest(authCode, loginRequestData), loginRequestData, callback, this@TidAuthLib, loginResult)()
        }
    }

    private fun codeRequest(code: String, loginRequestData: LoginRequestData): AuthorizeRequestBuilder =
        AuthorizeRequestBuilder(clientId)
            .setGrantType(GRANT.CODE)
            .setParams(mapOf("code" to code, "redirect_uri" to loginRequestData.redirectUri))
            .apply { loginRequestData.codeVerifier?.let { setCodeVerifier(it) } }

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
        return AuthRepository().processAuthorizeWithCode(
            context, codeRequest(code, loginRequestData), loginRequestData.codeVerifier, AuthCallback { callback.onFailure(it) }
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

    /**
     * Runs a login with the kept token (function: with a forced token refresh or not); a token the
     * server calls invalid is refreshed once more. canCallback: a login restored from the block
     * store, which is cleared when it fails.
     */
    internal fun launchForAutoLogin(
        canCallback: Boolean,
        result: TokenInfoResult,
        config: AuthCallback,
        forceLogin: Boolean,
        function: suspend (Boolean) -> AuthResult
    ) {
        CoroutineScope(Dispatchers.IO).launch(config.launchContext) {
            accessTokenRetry(function, forceLogin, canCallback, this@TidAuthLib, result)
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
                    PreferenceUtil.newInstance(context.applicationContext)
                    it.appContext = context.applicationContext
                    _tidAuthLib = it
                }
            }
    }
}
