/*
 * Talks to the OIDC endpoints of the login server for an Android client. It runs token grants and
 * refreshes, calls protected resources, migrates tokens held by the oidc1 repository classes, logs
 * out, and builds authorize page URLs. Most suspend methods build an AuthorizeRequestBuilder,
 * record the path and builder on the AuthCallback, run the call through executeRequest or
 * executeRequestForJson, and wrap the NetworkResponse in an AuthResult. Token checks pass through
 * checkValidRefreshToken or progressLogin into refreshAuthorizeWithRefreshToken and
 * processAuthorizeWithToken, which saves each new token before returning it. The companion's
 * mutable ApiUrl is the default base for requests and built URLs, so changing it redirects all
 * later calls.
 */
package com.skt.tid.network

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.util.Base64
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.skt.tid.AuthCallback
import com.skt.tid.TidAuthLib
import com.skt.tid.constants.AuthorizeConstants.ACR
import com.skt.tid.constants.AuthorizeConstants.DISPLAY
import com.skt.tid.constants.AuthorizeConstants.GRANT
import com.skt.tid.constants.AuthorizeConstants.PROMPT
import com.skt.tid.constants.LoginType
import com.skt.tid.exception.TidDecryptException
import com.skt.tid.exception.TidEmptyResultException
import com.skt.tid.exception.TidInvalidResultException
import com.skt.tid.model.BlockstoreFetchBlock
import com.skt.tid.model.BlockstoreHelper
import com.skt.tid.model.SaveTokenTask
import com.skt.tid.model.SupervisorLogoutTask
import com.skt.tid.network.builder.AuthorizeRequestBuilder
import com.skt.tid.network.remote.PrepareResultCallBack
import com.skt.tid.network.request.LoginRequestData
import com.skt.tid.network.response.AuthResult
import com.skt.tid.network.response.Authenticators
import com.skt.tid.network.response.ErrorResponse
import com.skt.tid.network.response.NetworkResponse
import com.skt.tid.network.response.PrepareResponse
import com.skt.tid.network.response.TokenInfo
import com.skt.tid.network.response.convertToErrorResponse
import com.skt.tid.network.response.isInvalidAccessToken
import com.skt.tid.oidc1.common.Aes256Cipher
import com.skt.tid.oidc1.common.SortKey
import com.skt.tid.oidc1.repository.AccessTokenFetcher
import com.skt.tid.oidc1.repository.DatabaseHandler
import com.skt.tid.oidc1.repository.MigrationLauncher
import com.skt.tid.oidc1.repository.TokenLookupFetcher
import com.skt.tid.utils.Debug
import com.skt.tid.utils.DeviceInfo
import com.skt.tid.utils.PKCEHelper
import com.skt.tid.utils.PreferenceUtil
import com.skt.tid.utils.Utils
import com.skt.tid.utils.addBlockstore
import com.skt.tid.utils.clearBlockstore
import com.skt.tid.utils.extension.encodeDeviceInfo
import com.skt.tid.utils.extension.hasQrLoginCode
import com.skt.tid.view.AuthLogoutResult
import com.skt.tid.view.ResponseDispatcher
import com.skt.tid.view.TokenInfoResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.supervisorScope
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.HashSet
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * Methods take their context, client id and AuthCallback as arguments instead of reading fields
 * from this class. The only shared value in the shown code is the companion's ApiUrl.
 */
class AuthRepository : BaseRepository() {

    /**
     * Calls any API path and attaches the access token when one is usable. With no token, or when
     * a refresh fails, the call still goes out without a token, unless isTokenRequired is set;
     * then NO_TOKEN or the refresh error is returned. isTokenExpiryCheckUnnecessary forces a
     * refresh first. handleRequestResourceResult sets it together with isTokenRequired to retry
     * once after an invalid-token reply.
     */
    suspend fun requestResource(
        context: Context,
        clientId: String,
        path: String,
        tokenInfo: TokenInfo?,
        method: String,
        body: String?,
        tidExceptionHandler: AuthCallback,
        isTokenExpiryCheckUnnecessary: Boolean = false,
        isTokenRequired: Boolean = false,
        serverUrl: String = ApiUrl
    ): AuthResult {
        // The pair holds a go-ahead flag and a second value. That value is a builder to send with,
        // or, when the flag is false, the AuthResult to return. The second component is typed as
        // Any, which is why the checks and casts below are needed.
        val (valid, authorizeRequestBuilder) = if (tokenInfo == null) {
            when (isTokenRequired) {
                true -> return AuthResult(ErrorResponse.Code.NO_TOKEN.errorResponse)
                else -> {
                    Pair(true, AuthorizeRequestBuilder(clientId))

                }
            }
        } else {
            val verifyResult =
                checkValidRefreshToken(
                    context,
                    clientId,
                    tokenInfo,
                    tidExceptionHandler,
                    isTokenExpiryCheckUnnecessary
                )
            // A refresh that reports OK but carries no access token is treated the same as a
            // failed one.
            if (ErrorResponse.OK(verifyResult) && existToken(verifyResult)) {
                Pair(
                    true,
                    AuthorizeRequestBuilder(clientId).apply {
                        setAccessToken(verifyResult.tokenInfo?.accessToken)
                    }
                )
            } else {
                when (isTokenRequired) {
                    true -> {
                        Pair(false, verifyResult)
                    }
                    else -> Pair(true, AuthorizeRequestBuilder(clientId))
                }
            }
        }

        // The path and builder are recorded on the callback only after the token check. At request
        // time they therefore describe this resource call, not the token endpoint a refresh just
        // used.
        return if (authorizeRequestBuilder is AuthorizeRequestBuilder && valid) {
            Debug.d("access_token is valid -> executeRequestForJson")
            tidExceptionHandler.requestUri = path
            tidExceptionHandler.authorizeRequestBuilder = authorizeRequestBuilder

            val result = executeRequestForJson(
                context, path, method, body, authorizeRequestBuilder, serverUrl
            )
            handleRequestResourceResult(result, isTokenExpiryCheckUnnecessary, context, clientId, path, tokenInfo, method, body, tidExceptionHandler, serverUrl)
        } else {
            // This branch is reached only when valid is false, and that flag is paired only with
            // the AuthResult from the token check.
            authorizeRequestBuilder as AuthResult
        }
    }

    /**
     * Turns a resource reply into an AuthResult. A successful body is parsed by Gson into a
     * string-keyed map, and a blank body gives a null map. An invalid-access-token error calls
     * requestResource again with a forced refresh and a required token. That retry passes
     * isTokenExpiryCheckUnnecessary as true, so if it fails too its error is returned and no third
     * attempt is made.
     */
    private suspend fun handleRequestResourceResult(
        result: NetworkResponse,
        isTokenExpiryCheckUnnecessary: Boolean,
        context: Context,
        clientId: String,
        path: String,
        tokenInfo: TokenInfo?,
        method: String,
        body: String?,
        tidExceptionHandler: AuthCallback,
        serverUrl: String
    ) = if (result.HTTP_SUCCESS) {
        val mapType = object : TypeToken<Map<String, Any>>() {}.type
        AuthResult(
            ErrorResponse(ErrorResponse.Code.OK),
            null,
            null,
            when (result.response.isNotBlank()) {
                // With Any as the value type, Gson turns JSON numbers into Double and nested
                // objects into maps, so callers read values from generic maps.
                true -> Gson().fromJson<Any>(result.response, mapType) as? Map<String, Any>
                false -> null
            }
        )
    } else {
        val responseResult = AuthResult(result)
        if (responseResult.errorResponse.isInvalidAccessToken() && isTokenExpiryCheckUnnecessary.not()) {
            // retry once with a forced token refresh
            requestResource(
                context, clientId, path, tokenInfo, method, body, tidExceptionHandler, true, true, serverUrl
            )
        } else {
            responseResult
        }
    }

    /**
     * Returns the token unchanged while it is within its lifetime. When it has expired, or
     * isTokenRefreshed forces it, the refresh token is exchanged through
     * refreshAuthorizeWithRefreshToken with isForWebRequest true, so the /token/valid round trip
     * is skipped.
     */
    private suspend fun checkValidRefreshToken(
        context: Context,
        clientId: String,
        tokenInfo: TokenInfo,
        tidExceptionHandler: AuthCallback,
        isTokenRefreshed: Boolean = false
    ) = if (isTokenRefreshed || isExpiredAccessToken(tokenInfo)) {
        // A token without a refresh token throws instead of giving an error result, and the
        // exception goes up through every caller.
        val refreshToken = tokenInfo.refreshToken ?: throw TidEmptyResultException()

        val codeVerifier = tokenInfo.codeVerifier
        Debug.d("access_token is expired. -> requestAccessTokenByRefreshToken")

        refreshAuthorizeWithRefreshToken(
            context,
            clientId,
            refreshToken,
            codeVerifier,
            true,
            false,
            tidExceptionHandler
        )
    } else {
        Debug.d("access_token is not expired.")
        AuthResult(ErrorResponse(ErrorResponse.Code.OK), tokenInfo)
    }

    /**
     * Migrates a login held by the oidc1 repository classes. Nothing is done unless a last login
     * id is given and preferences do not already mark migration as done. It then reads the stored
     * access token and the SSO lookup entry for that id and tries whichever one exists. Each dead
     * end returns NO_TOKEN or the result of the failed attempt.
     */
    internal suspend fun migrateOidc1Token(
        context: Context,
        clientId: String,
        lastLoginId: String? = null,
        callback: TokenInfoResult,
        exceptionHandler: AuthCallback
    ): AuthResult {
        val errorResult =
            AuthResult(ErrorResponse.Code.NO_TOKEN.errorResponse)
        if (lastLoginId == null || PreferenceUtil.getInstance()
                .isMigrated
        ) {
            return errorResult
        }

        val databaseHandler = DatabaseHandler(context)
        // coroutineScope gives each fetcher a scope and waits for it to finish, so the two reads
        // run one after the other and both are complete before the checks below.
        val oidc1TokenInfo =
            coroutineScope { AccessTokenFetcher(this, databaseHandler, lastLoginId).fetch() }
        Debug.d("OIDC1_AccessToken (token=${if (oidc1TokenInfo != null) "present" else "null"})")
        val sortKey =
            coroutineScope { TokenLookupFetcher(this, databaseHandler, lastLoginId).fetch() }
        Debug.d("OIDC1_SSOToken (toekn=${if (sortKey != null) "present" else "null"})")

        if (oidc1TokenInfo == null && sortKey == null) {
            return errorResult
        }

        // Both attempts share one LoginRequestData, so a fallback reuses its redirect URI and code
        // verifier.
        val loginRequestData =
            TidAuthLib.getInstance(context)
                .generateLoginRequestData(context)
        // These are lambdas so that each migration runs only when chosen below, and at most once
        // per call.
        val migrateAccessToken: suspend () -> AuthResult = {
            oidc1TokenInfo?.let {
                migrateWithAccessToken(context, clientId, loginRequestData, it, callback, exceptionHandler)
            } ?: errorResult
        }
        val migrateSsoToken: suspend () -> AuthResult = {
            sortKey?.let {
                migrateWithSsoToken(context, clientId, loginRequestData, it, callback, exceptionHandler)
            } ?: errorResult
        }
        // When both exist, the access token's createDate is compared with the lookup entry's
        // sortKey as plain strings. A missing createDate becomes an empty string, which sorts
        // first, so the SSO attempt goes first. The other kind is tried only if the first result
        // is not a success.
        return when {
            sortKey == null -> migrateAccessToken()
            oidc1TokenInfo == null -> migrateSsoToken()
            else -> {
                // the more recent of the two tokens is tried first
                if ((oidc1TokenInfo.createDate
                        ?: "") < sortKey.sortKey
                ) {
                    val ssoResult = migrateSsoToken()
                    if (ssoResult.isSuccess()) {
                        ssoResult
                    } else {
                        migrateAccessToken()
                    }
                } else {
                    val accessTokenResult = migrateAccessToken()
                    if (accessTokenResult.isSuccess()) {
                        accessTokenResult
                    } else {
                        migrateSsoToken()
                    }
                }
            }
        }
    }

    /**
     * Posts the builder's parameters to the token endpoint and, on success, parses the JSON body
     * into a TokenInfo. For the authorization-code grant an id token is required. Its decoded
     * payload, minus the BLACK_LIST claims, becomes userInfo. The token is saved before being
     * returned. An empty body or a missing id token throws, while a failed reply is wrapped in an
     * AuthResult.
     */
    private suspend fun processAuthorizeWithToken(
        context: Context,
        authorizeRequestBuilder: AuthorizeRequestBuilder,
        codeVerifier: String?,
        grant: GRANT,
        tidExceptionHandler: AuthCallback
    ): AuthResult {
        Debug.d("request AccessToken -> processAuthorizeWithToken")
        tidExceptionHandler.requestUri = "/oidc/v20/token"
        tidExceptionHandler.authorizeRequestBuilder = authorizeRequestBuilder
        // This map stays empty, so the request carries only the builder's parameters.
        val requestHeader = HashMap<String, String>()

        val result = executeRequest(
            context,
            "/oidc/v20/token",
            "POST",
            requestHeader,
            authorizeRequestBuilder
        )
        return if (result.HTTP_SUCCESS) {
            if (result.response.isBlank()) {
                throw TidEmptyResultException()
            }

            val tokenInfo = getTokenInfo(result.response)
            when (grant) {
                GRANT.CODE -> {
                    val idToken = tokenInfo.idToken
                    if (idToken == null || idToken.isBlank()) {
                        throw TidInvalidResultException()
                    }
                    tokenInfo.userInfo =
                        removeBlackListFromUserInfo(String(getIdToken(tokenInfo.idToken), Charsets.UTF_8))
                }
                else -> {
                }
            }
            // insertAccessToken saves only when both the access and refresh tokens are non-blank.
            // addBlockstore is called in either case, with the refresh token, the code verifier
            // and the library's device id.
            insertAccessToken(context, tokenInfo, codeVerifier)
            addBlockstore(
                context,
                tokenInfo.refreshToken,
                codeVerifier,
                TidAuthLib.getInstance(context).deviceId
            )
            AuthResult(
                ErrorResponse(ErrorResponse.Code.OK),
                tokenInfo
            )
        } else {
            AuthResult(result)
        }
    }

    /**
     * Saves a new token pair, and only when both tokens are non-blank. SaveTokenTask writes it
     * through a BlockstoreHelper, MigrationLauncher then runs on the local database, and the login
     * history is set last. Each coroutineScope waits for its work, so every step finishes before
     * the next one starts.
     */
    private suspend fun insertAccessToken(
        context: Context,
        tokenInfo: TokenInfo,
        codeVerifier: String?
    ) {
        val accessToken = tokenInfo.accessToken
        if (accessToken == null || accessToken.isBlank()) {
            return
        }
        val refreshToken = tokenInfo.refreshToken
        if (refreshToken == null || refreshToken.isBlank()) {
            return
        }
        coroutineScope(SaveTokenTask(BlockstoreHelper(context), tokenInfo, codeVerifier))
        val databaseHandler = DatabaseHandler(context)
        coroutineScope { MigrationLauncher(this, databaseHandler).start() }
        PreferenceUtil.getInstance().setLoginHistory()
    }

    /**
     * Fetches the client's metadata with a callback instead of a coroutine: a GET to the public
     * metadata endpoint, with the device info encoded into the query. Failures are converted by
     * parseError and passed to PrepareResultCallBack.onFailure.
     */
    fun getPrepareList(clientId: String?, deviceInfo: DeviceInfo?, callBack: PrepareResultCallBack) {
        val url = "${ApiUrl}/public/channel/v10/metadata/clients/$clientId?device_info=${encodeDeviceInfo(deviceInfo?.toJson())}"

        HttpRequest(url)
            .apply {
                method = "GET"
            }
            .execute(object : ResultCallback {
                override fun onFailure(networkError: NetworkResponse) {
                    callBack.onFailure(parseError(networkError))
                }

                override fun onResponse(response: NetworkResponse) {
                    callBack.onResponse(
                        response,
                        when (response.response.isNotBlank()) {
                            // A null gson, a null parse result or missing authenticators all fall
                            // back to an empty list, so onResponse always receives a list.
                            true -> (gson?.fromJson(
                                response.response,
                                PrepareResponse::class.java
                            )?.authenticators as ArrayList<Authenticators>?) ?: arrayListOf()
                            false -> arrayListOf()
                        }
                    )
                }
            })
    }

    /**
     * Compares the seconds since createDate, parsed as yyyy-MM-dd HH:mm:ss in the device's zone,
     * with expiresIn. Example: with expiresIn 3600, after 3600 s the test is 3600 > 3600, which is
     * false, so the token is still valid; at 3601 s it counts as expired. A missing createDate or
     * expiresIn counts as expired. So does a null parse result, which is taken as time zero.
     */
    @SuppressLint("SimpleDateFormat")
    internal fun isExpiredAccessToken(tokenInfo: TokenInfo): Boolean {
        val createDate = tokenInfo.createDate ?: return true
        val expiresIn = tokenInfo.expiresIn ?: return true
        val serverTime = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(createDate)
        val compareTime = (Calendar.getInstance().time.time - (serverTime?.time ?: 0L)) / 1000

        return compareTime > expiresIn
    }

    /**
     * Sends the builder's headers and parameters as a GET to the v10 authorize endpoint and passes
     * the raw response string to the callback. A null builder returns at once, and the callback is
     * never invoked.
     */
    internal fun requestAuthorizeLoginByProvider(
        authorizeRequestBuilder: AuthorizeRequestBuilder?,
        callBack: LoginResultCallBack<String>
    ) {
        val builder = authorizeRequestBuilder ?: return
        HttpRequest(ApiUrl + "/oidc/v10/authorize")
            .apply {
                method = "GET"
                headers = builder.header
                params = builder.hashMap
            }
            .execute(object : ResultCallback {
                override fun onFailure(networkError: NetworkResponse) {
                    callBack.onFailure(parseError(networkError))
                }

                override fun onResponse(response: NetworkResponse) {
                    callBack.onResponse(response.response)
                }
            })
    }

    /**
     * Migrates with the stored oidc1 access token. prepareAuthorizeLogin sends it as an encrypted
     * migration token, then exchangeMigrationToken turns the returned code into a new login.
     */
    internal suspend fun migrateWithAccessToken(
        context: Context,
        clientId: String,
        loginRequestData: LoginRequestData,
        accessToken: TokenInfo,
        callback: TokenInfoResult,
        tidExceptionHandler: AuthCallback
    ): AuthResult {
        val result = prepareAuthorizeLogin(
            context,
            clientId,
            loginRequestData,
            display = null,
            prompt = null,
            acrValue = null,
            oidc1AccessToken = accessToken,
            tidExceptionHandler = tidExceptionHandler
        )
        return exchangeMigrationToken(context, loginRequestData, callback, result)
    }

    /**
     * Works like migrateWithAccessToken, but the lookup entry's label is what gets encrypted and
     * sent.
     */
    internal suspend fun migrateWithSsoToken(
        context: Context,
        clientId: String,
        loginRequestData: LoginRequestData,
        ssoToken: SortKey,
        callback: TokenInfoResult,
        tidExceptionHandler: AuthCallback
    ): AuthResult {
        val result = prepareAuthorizeLogin(
            context,
            clientId,
            loginRequestData,
            display = null,
            prompt = null,
            acrValue = null,
            oidc1SsoToken = ssoToken,
            tidExceptionHandler = tidExceptionHandler
        )
        return exchangeMigrationToken(context, loginRequestData, callback, result)
    }

    /**
     * On success, reads location from the JSON body and hands its code query parameter to
     * migrationAuthCode to finish the login. A missing code is passed as an empty string. On an
     * invalid-token error, MigrationLauncher runs, as it does after a token save or a logout. The
     * failure is returned in both cases.
     */
    private suspend fun exchangeMigrationToken(
        context: Context,
        loginRequestData: LoginRequestData,
        callback: TokenInfoResult,
        result: NetworkResponse
    ): AuthResult {
        return if (result.HTTP_SUCCESS) {
            val mappedObj = Gson().fromJson(result.response, JsonObject::class.java)
            val locationPath = mappedObj.get("location").asString
            val migrationCode = Uri.parse(locationPath).getQueryParameter("code") ?: ""
            TidAuthLib.getInstance(context).migrationAuthCode(context, migrationCode, loginRequestData, callback)
        } else {
            val error = result.convertToErrorResponse()
            if (error.isInvalidToken()) {
                val databaseHandler = DatabaseHandler(context)
                coroutineScope { MigrationLauncher(this, databaseHandler).start() }
            }
            AuthResult(result)
        }
    }

    /**
     * Builds and sends the GET authorize request used for native login, scope updates and
     * migration. The app key hash is computed from the package name and the builder's nonce. A
     * PKCE challenge is added only when the login data carries a non-blank code verifier. Headers
     * passed by the caller replace the builder's own.
     */
    suspend fun prepareAuthorizeLogin(
        context: Context,
        clientId: String,
        loginRequestData: LoginRequestData,
        path: String = "/oidc/v20/authorize",
        display: DISPLAY? = DISPLAY.NATIVEVIEW,
        prompt: PROMPT? = PROMPT.LOGIN,
        acrValue: ACR? = ACR.LOGIN,
        oidc1AccessToken: TokenInfo? = null,
        oidc1SsoToken: SortKey? = null,
        scope: Set<String>? = null,
        headers: HashMap<String, String>? = null,
        tidExceptionHandler: AuthCallback
    ): NetworkResponse {
        val builder = AuthorizeRequestBuilder(clientId)
            .setPrompt(prompt)
            .setRedirectUri(loginRequestData.redirectUri)
            .setAcrValues(acrValue)
            .setDisplay(display)
        if (!scope.isNullOrEmpty()) {
            builder.setScope(scope)
        }
        builder.setDeviceInfo(
            builder.deviceInfo,
            Utils.getAppKeyHashValue(context.packageName, builder.nonce, context.packageManager)
        )
        if (loginRequestData.codeVerifier.isNullOrBlank().not()) {
            builder.setCodeChallengeMethod().setCodeChallenge(
                PKCEHelper.getEncodeSha256(loginRequestData.codeVerifier!!)
            )
        }
        // A stored access token switches the ACR to POC. The plaintext is the token, a pipe and
        // this builder's nonce: token abc with nonce n1 gives abc|n1. It is encrypted with the key
        // from getHashKey and sent with the Oidc1 prefix.
        oidc1AccessToken?.accessToken?.let {
            builder.setAcrValues(ACR.POC)
                .setMigrationToken(
                    Aes256Cipher(
                        passPhrase = TidAuthLib.getInstance(context).getHashKey()
                    ).encrypt(
                        "$it|${builder.nonce}"
                    ),
                    "Oidc1 "
                )
        }
        // Uses the same scheme with the lookup entry's label and the Sso prefix. If both inputs
        // are given, this block runs after the access-token block.
        oidc1SsoToken?.label?.let {
            builder.setAcrValues(ACR.POC)
                .setMigrationToken(
                    Aes256Cipher(
                        passPhrase = TidAuthLib.getInstance(context).getHashKey()
                    ).encrypt(
                        "$it|${builder.nonce}"
                    ),
                    "Sso "
                )
        }
        // The builder is recorded after every setter has run, so the callback sees it fully
        // configured.
        tidExceptionHandler.requestUri = path
        tidExceptionHandler.authorizeRequestBuilder = builder
        return executeRequest(context, path, "GET", headers ?: builder.header, builder)
    }

    /**
     * Asks for more scopes for a logged-in user. The token is checked, and refreshed if it has
     * expired. Then /oidc/v20/scopes is called with a webview display, the SCOPE prompt, the POC
     * ACR, and a bearer header that replaces the builder headers. On success the raw response body
     * is returned. A token error or a missing access token returns early.
     */
    suspend fun prepareAuthorizeLoginUpdateScope(
        context: Context,
        clientId: String,
        requestData: LoginRequestData,
        tokenInfo: TokenInfo,
        scope: Set<String>,
        tidExceptionHandler: AuthCallback
    ): AuthResult {
        val result = checkValidRefreshToken(context, clientId, tokenInfo, tidExceptionHandler)
        if (ErrorResponse.OK(result).not()) {
            return result
        }

        if (result.tokenInfo?.accessToken == null) {
            return AuthResult(ErrorResponse.Code.NO_TOKEN.errorResponse)
        }
        Debug.d("access_token is valid -> request authorize")
        return prepareAuthorizeLogin(context, clientId, requestData, "/oidc/v20/scopes", DISPLAY.WEBVIEW, PROMPT.SCOPE, ACR.POC,
                headers = hashMapOf(Pair<String, String>("Authorization", "Bearer ${result.tokenInfo?.accessToken}")),
                scope = scope, tidExceptionHandler = tidExceptionHandler).let {
            if (it.HTTP_SUCCESS) {
                AuthResult(ErrorResponse(ErrorResponse.Code.OK), response = it.response)
            } else{
                AuthResult(it)
            }
        }
    }

    /**
     * Returns the decoded payload bytes of a dot-separated id token: the second segment is decoded
     * as URL-safe Base64. For example, header.payload.signature yields the bytes of payload. Fewer
     * than two segments, or a decode that gives nothing, throws TidInvalidResultException.
     */
    internal fun getIdToken(tokenString: String?): ByteArray {
        val idTokens = getIdTokes(tokenString)
        val payloadEncodedString = idTokens[1]
        val payloadDecoded = Base64.decode(payloadEncodedString, Base64.URL_SAFE)
        if (payloadDecoded.isEmpty()) {
            throw TidInvalidResultException()
        }
        return payloadDecoded
    }

    /**
     * Runs the token request with GRANT.CODE, which makes the id token mandatory and fills
     * userInfo from its payload.
     */
    internal suspend fun processAuthorizeWithCode(
        context: Context,
        authorizeRequestBuilder: AuthorizeRequestBuilder,
        codeVerifier: String?,
        tidExceptionHandler: AuthCallback
    ): AuthResult {
        return processAuthorizeWithToken(
            context,
            authorizeRequestBuilder,
            codeVerifier,
            GRANT.CODE,
            tidExceptionHandler
        )
    }

    /**
     * Posts to the per-client userinfo endpoint with the access token as a bearer header. It
     * returns a copy of the token with expiresIn recomputed, idToken and codeVerifier set to null,
     * and userInfo taken from the response minus the BLACK_LIST claims. A missing access token or
     * an empty success body throws TidEmptyResultException.
     */
    internal suspend fun requestUserInfo(
        context: Context,
        clientId: String,
        tokenInfo: TokenInfo?,
        tidExceptionHandler: AuthCallback
    ): AuthResult {
        if (tokenInfo == null || tokenInfo.accessToken.isNullOrEmpty()) {
            throw TidEmptyResultException()
        }
        val newTokenInfo = tokenInfo.copy()
        val httpHeaders = HashMap<String, String>()
        httpHeaders.putAll(
            hashMapOf(
                Pair("Authorization", "Bearer ".plus(newTokenInfo.accessToken))
            )
        )
        val api = "/oidc/v20/userinfo/clients/$clientId"
        // This builder only records the request on the callback. executeRequest receives no
        // builder here, so no query parameters are sent.
        val authorizeRequestBuilder = AuthorizeRequestBuilder(clientId).setHeader(httpHeaders)
        tidExceptionHandler.requestUri = api
        tidExceptionHandler.authorizeRequestBuilder = authorizeRequestBuilder
        val result = executeRequest(
            context,
            "/oidc/v20/userinfo/clients/$clientId",
            "POST",
            httpHeaders
        )
        return if (result.HTTP_SUCCESS) {
            if (result.response.isBlank()) {
                throw TidEmptyResultException()
            }

            val createDate = newTokenInfo.createDate
            if (createDate != null) {
                val expiresIn = newTokenInfo.expiresIn
                if (expiresIn != null) {
                    // expiresIn becomes the remaining lifetime: 3600 issued 600 s ago gives 3000.
                    // getElapsedSeconds returns -1 for a date it cannot parse, which gives 3601
                    // here.
                    val leftTimeSeconds = expiresIn.toInt() - getElapsedSeconds(createDate)
                    newTokenInfo.expiresIn = leftTimeSeconds
                }
            }

            newTokenInfo.idToken = null
            newTokenInfo.codeVerifier = null
            newTokenInfo.userInfo = removeBlackListFromUserInfo(result.response)

            AuthResult(
                ErrorResponse(ErrorResponse.Code.OK),
                newTokenInfo
            )
        } else {
            AuthResult(result)
        }
    }

    /**
     * Exchanges a refresh token using the refresh_token grant. The code verifier is added when it
     * is not blank, and the forked flag is passed through. After a successful refresh,
     * requestValidToken runs as well unless isForWebRequest is set. A success that carries no
     * tokenInfo throws TidEmptyResultException.
     */
    private suspend fun refreshAuthorizeWithRefreshToken(
        context: Context,
        clientId: String,
        refreshToken: String,
        codeVerifier: String?,
        isForWebRequest: Boolean = false,
        isForked: Boolean = false,
        tidExceptionHandler: AuthCallback
    ): AuthResult {
        val authorizeRequestBuilder = AuthorizeRequestBuilder(clientId)
            .setGrantType(GRANT.REFRESH_TOKEN)
            .setRefreshToken(refreshToken)
            .apply {
                if (!codeVerifier.isNullOrBlank()) {
                    this.setCodeVerifier(codeVerifier)
                }
            }
            .setForked(isForked)

        val result = processAuthorizeWithToken(
            context,
            authorizeRequestBuilder,
            codeVerifier,
            GRANT.REFRESH_TOKEN,
            tidExceptionHandler
        )
        return when (ErrorResponse.OK(result) && isForWebRequest.not()) {
            true -> {
                requestValidToken(
                    context, clientId, result.tokenInfo ?: throw TidEmptyResultException(), tidExceptionHandler
                )
            }
            false -> result
        }
    }

    /**
     * Checks an access token with a GET to /oidc/v20/token/valid. It returns a copy with expiresIn
     * recomputed to the remaining seconds, codeVerifier set to null, and userInfo parsed from the
     * response. Unlike requestUserInfo, this keeps the id token and does not filter the map by
     * BLACK_LIST. A null or empty access token, or an empty success body, throws
     * TidEmptyResultException.
     */
    private suspend fun requestValidToken(
        context: Context,
        clientId: String,
        tokenInfo: TokenInfo?,
        tidExceptionHandler: AuthCallback
    ): AuthResult {
        if (tokenInfo == null || tokenInfo.accessToken.isNullOrEmpty()) {
            throw TidEmptyResultException()
        }
        val newTokenInfo = tokenInfo.copy()
        val httpHeaders = HashMap<String, String>()
        httpHeaders.putAll(
            hashMapOf(
                Pair("Authorization", "Bearer ".plus(newTokenInfo.accessToken))
            )
        )
        val authorizeRequestBuilder = AuthorizeRequestBuilder(clientId).setHeader(httpHeaders)
        tidExceptionHandler.requestUri = "/oidc/v20/token/valid"
        tidExceptionHandler.authorizeRequestBuilder = authorizeRequestBuilder
        val result = executeRequest(
            context,
            "/oidc/v20/token/valid",
            "GET",
            httpHeaders
        )
        return if (result.HTTP_SUCCESS) {
            if (result.response.isBlank()) {
                throw TidEmptyResultException()
            }

            val createDate = newTokenInfo.createDate
            if (createDate != null) {
                val expiresIn = newTokenInfo.expiresIn
                if (expiresIn != null) {
                    val leftTimeSeconds = expiresIn.toInt() - getElapsedSeconds(createDate)
                    newTokenInfo.expiresIn = leftTimeSeconds
                }
            }

            newTokenInfo.userInfo = getUserInfo(result.response)
            newTokenInfo.codeVerifier = null
            AuthResult(
                ErrorResponse(ErrorResponse.Code.OK),
                newTokenInfo
            )
        } else {
            AuthResult(result)
        }
    }

    /**
     * Handles a login that starts from an existing token. An expired or forced token is refreshed
     * with isForWebRequest false, so a successful refresh also goes through requestValidToken. A
     * valid token is returned as it is, unless isRequestingNonce asks for the /token/valid round
     * trip.
     */
    suspend fun progressLogin(
        context: Context,
        clientId: String,
        tokenInfo: TokenInfo,
        isForked: Boolean,
        isTokenExpiryCheckUnnecessary: Boolean,
        tidExceptionHandler: AuthCallback,
        isRequestingNonce: Boolean
    ): AuthResult {
        return if (isTokenExpiryCheckUnnecessary || isExpiredAccessToken(tokenInfo)) {
            val refreshToken = tokenInfo.refreshToken ?: throw TidEmptyResultException()
            val codeVerifier = tokenInfo.codeVerifier
            Debug.d("access_token is expired. -> refreshAuthorizeWithRefreshToken")

            refreshAuthorizeWithRefreshToken(
                context,
                clientId,
                refreshToken,
                codeVerifier,
                false,
                isForked,
                tidExceptionHandler
            )
        } else {
            when (isRequestingNonce) {
                true -> {
                    Debug.d("access_token is valid. -> requestUserInfo")
                    requestValidToken(context, clientId, tokenInfo, tidExceptionHandler)
                }
                false -> AuthResult(ErrorResponse(ErrorResponse.Code.OK), tokenInfo)
            }
        }
    }

    /**
     * Second logout attempt, used after the server rejects the stored access token. A forced
     * refresh gets a new token, and processAuthorizeWithToken saves it. The local logout steps
     * therefore run again to remove it. The new access token is then revoked with the same DELETE
     * call, and no further retry follows. If the refresh gives no access token, this returns
     * without calling the callback.
     */
    private suspend fun retryRequestLogout(
        context: Context,
        clientId: String,
        loginResponse: TokenInfo,
        callback: AuthLogoutResult,
        tidExceptionHandler: AuthCallback
    ) {
        val refreshResult =
            checkValidRefreshToken(context, clientId, loginResponse, tidExceptionHandler, true)
        // the refresh stores the new token, so local state is cleared again
        supervisorScope(SupervisorLogoutTask(BlockstoreHelper(context)))
        PreferenceUtil.getInstance()
            .setLoginState(LoginType.LOGOUT)
        clearBlockstore(context)
        if (ErrorResponse.OK(refreshResult).not()) {
            // A failed refresh reports its own error, or UNKNOWN_ERROR when it carries none.
            val result = when(val errorResponse = refreshResult.errorResponse) {
                null -> ErrorResponse.Code.UNKNOWN_ERROR.errorResponse
                else -> errorResponse
            }
            ResponseDispatcher.runOnMain(callback, result)
            return
        }
        val result =
            requestExpiredAccessToken(
                context,
                clientId,
                refreshResult.tokenInfo?.accessToken ?: return,
                tidExceptionHandler
            )
        Debug.d("logout retry result:$result")
        if (result.HTTP_SUCCESS) {
            ResponseDispatcher.runOnMain(callback, null)
        } else {
            val error = result.convertToErrorResponse()
            ResponseDispatcher.runOnMain(callback, error)
        }
    }

    /**
     * Revokes an access token for this client with DELETE /oidc/v20/token/clients/{clientId},
     * using bearer auth and no query parameters. The builder only records the request on the
     * callback.
     */
    private suspend fun requestExpiredAccessToken(
        context: Context,
        clientId: String,
        accessToken: String?,
        tidExceptionHandler: AuthCallback
    ): NetworkResponse {
        val httpHeaders = hashMapOf<String, String>()
        httpHeaders.put("Authorization", "Bearer $accessToken")
        val api = "/oidc/v20/token/clients/$clientId"
        val authorizeRequestBuilder = AuthorizeRequestBuilder(clientId).setHeader(httpHeaders)
        tidExceptionHandler.requestUri = api
        tidExceptionHandler.authorizeRequestBuilder = authorizeRequestBuilder
        return executeRequest(
            context,
            "/oidc/v20/token/clients/$clientId",
            "DELETE",
            httpHeaders
        )
    }

    /**
     * Reuses the app's login for a web authorize request. The token is checked, and refreshed if
     * it has expired. The caller's builder parameters are then sent in a GET to
     * /oidc/v20/authorize with the access token as a bearer header. The raw response body is
     * returned on success.
     */
    internal suspend fun requestWeb2Web(
        context: Context,
        clientId: String,
        tokenInfo: TokenInfo,
        authorizeRequestBuilder: AuthorizeRequestBuilder,
        tidExceptionHandler: AuthCallback
    ): AuthResult {
        val result = checkValidRefreshToken(context, clientId, tokenInfo, tidExceptionHandler)
        if (ErrorResponse.OK(result).not()) {
            return result
        }

        if (existToken(result).not()) {
            return AuthResult(ErrorResponse.Code.NO_TOKEN.errorResponse)
        }

        Debug.d("access_token is valid -> requestForAccessToken")

        val httpHeaders = HashMap<String, String>()
        httpHeaders.putAll(
            hashMapOf(
                Pair("Authorization", "Bearer ".plus(result.tokenInfo?.accessToken)),
            ))

        tidExceptionHandler.requestUri = "/oidc/v20/authorize"
        tidExceptionHandler.authorizeRequestBuilder = authorizeRequestBuilder

        val getResult = executeRequest(
            context,
            "/oidc/v20/authorize",
            "GET",
            httpHeaders,
            authorizeRequestBuilder,
        )

        return if (getResult.HTTP_SUCCESS) {
            AuthResult(ErrorResponse(ErrorResponse.Code.OK), response = getResult.response)
        } else {
            AuthResult(getResult)
        }
    }

    /**
     * True when the result carries any non-null access token; an empty string still counts.
     */
    private fun existToken(authResult: AuthResult): Boolean {
        return authResult.tokenInfo?.accessToken != null
    }

    /**
     * Logs out locally first, then on the server. The token is read before the local steps run.
     * After that the supervisor logout task, MigrationLauncher, the LOGOUT state and
     * clearBlockstore all run whatever the token read found. With no token, the callback gets
     * ERROR_DECRYPT or NO_TOKEN. Otherwise the token is revoked, an invalid-token reply leads to
     * one retry, and other errors go to the callback.
     */
    suspend fun requestLogout(
        context: Context,
        clientId: String,
        callback: AuthLogoutResult,
        tidExceptionHandler: AuthCallback
    ) {
        val blockstoreHelper = BlockstoreHelper(context)
        // set when the stored token could not be decrypted
        var isDecryptFailed = false
        val blockstoreToken = try {
            // Only a decryption failure is caught, so local logout still happens in that case. Any
            // other exception leaves this method before anything is cleared.
            coroutineScope(BlockstoreFetchBlock(blockstoreHelper)) as TokenInfo?
        } catch (e: TidDecryptException) {
            isDecryptFailed = true
            null
        }
        supervisorScope(SupervisorLogoutTask(blockstoreHelper))
        val databaseHandler = DatabaseHandler(context)
        coroutineScope { MigrationLauncher(this, databaseHandler).start() }
        PreferenceUtil.getInstance()
            .setLoginState(LoginType.LOGOUT)
        clearBlockstore(context)
        // Local state is already cleared here, so this error only means that no server revocation
        // was attempted.
        blockstoreToken ?: run {
            val error = ErrorResponse(
                if (isDecryptFailed)
                    ErrorResponse.Code.ERROR_DECRYPT else ErrorResponse.Code.NO_TOKEN
            )
            ResponseDispatcher.runOnMain(callback, error)
            return
        }
        val accessToken = blockstoreToken.accessToken
        val result = requestExpiredAccessToken(context, clientId, accessToken, tidExceptionHandler)
        Debug.d("logout result:$result")
        if (result.HTTP_SUCCESS) {
            ResponseDispatcher.runOnMain(callback, null)
        } else {
            val error = result.convertToErrorResponse()
            if (error.isInvalidAccessToken()) {
               retryRequestLogout(context, clientId, blockstoreToken, callback, tidExceptionHandler)
            } else {
                ResponseDispatcher.runOnMain(callback, error)
            }
        }
    }

    /**
     * Builds the sign-up page URL without sending any request. It uses the LOGIN prompt, the JOIN
     * ACR, the native display, the app key hash from the builder's nonce, and a PKCE challenge
     * when a verifier exists. Any params from the caller are added to the builder. The result is
     * ApiUrl followed by what buildUrl makes from /oidc/v20/join and the builder's parameters.
     */
    fun getAuthorizeJoinUrl(
        context: Context,
        clientId: String,
        loginRequestData: LoginRequestData,
        params: Map<String, Any?>? = null,
        tidExceptionHandler: AuthCallback
    ): String {
        val authorizeRequestBuilder = AuthorizeRequestBuilder(clientId)
            .setPrompt(PROMPT.LOGIN)
            .setRedirectUri(loginRequestData.redirectUri)
            .setAcrValues(ACR.JOIN)
            .setDisplay(DISPLAY.NATIVEVIEW)
        authorizeRequestBuilder.setDeviceInfo(
            authorizeRequestBuilder.deviceInfo,
            Utils.getAppKeyHashValue(
                context.packageName,
                authorizeRequestBuilder.nonce,
                context.packageManager
            )
        )
        if (loginRequestData.codeVerifier.isNullOrBlank().not()) {
            authorizeRequestBuilder.setCodeChallengeMethod().setCodeChallenge(
                PKCEHelper.getEncodeSha256(loginRequestData.codeVerifier!!)
            )
        }

        if (params != null) {
            authorizeRequestBuilder.setParams(params)
        }
        tidExceptionHandler.requestUri = "/oidc/v20/join"
        tidExceptionHandler.authorizeRequestBuilder = authorizeRequestBuilder
        // HttpRequest is given only the bare path here, so ApiUrl is put in front of the string
        // that buildUrl returns.
        return ApiUrl + HttpRequest("/oidc/v20/join").apply {
            method = "GET"
            this.params = authorizeRequestBuilder.hashMap
        }.buildUrl()
    }

    /**
     * Builds the login page URL in the same way, with the LOGIN ACR, the given display and any
     * scopes. When params carry a QR login code, the path becomes /oidc/v20/qr/read. The callback
     * records /oidc/v20/authorize in both cases.
     */
    fun getAuthorizeLoginUrl(
        context: Context,
        clientId: String,
        loginRequestData: LoginRequestData,
        display: DISPLAY,
        scope: Set<String>?,
        params: Map<String, Any?>? = null,
        tidExceptionHandler: AuthCallback
    ): String {
        val isQrLogin = params?.get("qr_login_code")?.toString().hasQrLoginCode()
        val authorizeRequestBuilder = AuthorizeRequestBuilder(clientId)
            .setPrompt(PROMPT.LOGIN)
            .setRedirectUri(loginRequestData.redirectUri)
            .setAcrValues(ACR.LOGIN)
            .setDisplay(display)
        if (!scope.isNullOrEmpty()) {
            authorizeRequestBuilder.setScope(scope)
        }
        authorizeRequestBuilder.setDeviceInfo(
            authorizeRequestBuilder.deviceInfo,
            Utils.getAppKeyHashValue(
                context.packageName,
                authorizeRequestBuilder.nonce,
                context.packageManager
            )
        )
        if (loginRequestData.codeVerifier.isNullOrBlank().not()) {
            authorizeRequestBuilder.setCodeChallengeMethod().setCodeChallenge(
                PKCEHelper.getEncodeSha256(loginRequestData.codeVerifier!!)
            )
        }

        // the QR login code is sent to the server as user_code
        val newParams = params?.toMutableMap()
        // Works on a copy, so the caller's map still holds qr_login_code. Other entries pass
        // through unchanged, and null params add nothing.
        newParams?.run {
            val userCode = remove("qr_login_code")
            userCode?.let {
                this["user_code"] = it
            }
            authorizeRequestBuilder.setParams(this.toMap())
        }
        tidExceptionHandler.requestUri = "/oidc/v20/authorize"
        tidExceptionHandler.authorizeRequestBuilder = authorizeRequestBuilder
        return ApiUrl + HttpRequest(if(isQrLogin) "/oidc/v20/qr/read" else "/oidc/v20/authorize" ).apply {
            method = "GET"
            this.params = authorizeRequestBuilder.hashMap
        }.buildUrl()
    }

    /**
     * Builds the /oidc/v20/tidBiz page URL with the settings used for native login, plus
     * requiredService. It takes no scope and no extra params.
     */
    fun getAuthorizeTidBizUrl(
        context: Context,
        clientId: String,
        loginRequestData: LoginRequestData,
        requiredService: String,
        tidExceptionHandler: AuthCallback
    ): String {
        val builder = AuthorizeRequestBuilder(clientId)
            .setPrompt(PROMPT.LOGIN)
            .setRedirectUri(loginRequestData.redirectUri)
            .setAcrValues(ACR.LOGIN)
            .setDisplay(DISPLAY.NATIVEVIEW)
        builder.setDeviceInfo(
            builder.deviceInfo,
            Utils.getAppKeyHashValue(context.packageName, builder.nonce, context.packageManager)
        )
        if (loginRequestData.codeVerifier.isNullOrBlank().not()) {
            builder.setCodeChallengeMethod().setCodeChallenge(
                PKCEHelper.getEncodeSha256(loginRequestData.codeVerifier!!)
            )
        }
        builder.setRequiredService(requiredService)
        tidExceptionHandler.requestUri = "/oidc/v20/tidBiz"
        tidExceptionHandler.authorizeRequestBuilder = builder
        return ApiUrl + HttpRequest("/oidc/v20/tidBiz").apply {
            method = "GET"
            params = builder.hashMap
        }.buildUrl()
    }

    /**
     * The common path for the suspend calls. The full URL is serverUrl plus targetUrl, params come
     * from the builder when one is given, and a body is set only when it is not null.
     * ExecuteRequestTask runs with the IO dispatcher inside coroutineScope, so the caller suspends
     * until the response is back.
     */
    private suspend fun executeRequest(
        context: Context,
        targetUrl: String,
        method: String,
        headers: HashMap<String, String>? = null,
        authorizeRequestBuilder: AuthorizeRequestBuilder? = null,
        serverUrl: String = ApiUrl,
        body: String? = null
    ): NetworkResponse {
        val httpRequest = HttpRequest(serverUrl.plus(targetUrl)).apply {
            this.method = method
            this.headers = headers
            this.params = authorizeRequestBuilder?.hashMap
            body?.let {
                this.body = it
            }
        }
        val io = Dispatchers.IO
        return coroutineScope(ExecuteRequestTask(context, io, httpRequest))
    }

    /**
     * The variant used by requestResource. Headers and parameters both come from the builder
     * instead of from arguments, and the body is assigned even when it is null.
     */
    private suspend fun executeRequestForJson(
       context: Context,
        targetUrl: String,
        method: String,
        body: String?,
        authorizeRequestBuilder: AuthorizeRequestBuilder,
        serverUrl: String = ApiUrl
    ): NetworkResponse {
        val httpRequest = HttpRequest(serverUrl.plus(targetUrl)).apply {
            this.method = method
            headers = authorizeRequestBuilder.header
            params = authorizeRequestBuilder.hashMap
            this.body = body
        }
        val io = Dispatchers.IO
        return coroutineScope(ExecuteRequestTask(context, io, httpRequest))
    }

    /**
     * Splits an id token on dots. A null token, or fewer than two segments, throws
     * TidInvalidResultException, so index 1 always exists for the caller.
     */
    private fun getIdTokes(idToken: String?): List<String> {
        val idTokens = idToken?.split(".") ?: emptyList()
        if (idTokens.size < 2) {
            throw TidInvalidResultException()
        }
        return idTokens
    }

    /**
     * Maps the token endpoint JSON onto TokenInfo with Gson. Its one caller rejects blank bodies
     * before calling this.
     */
    private fun getTokenInfo(tokenResponse: String): TokenInfo {
        return Gson().fromJson(tokenResponse, TokenInfo::class.java)
    }

    /**
     * Parses a JSON object into a map and removes the claims listed in BLACK_LIST, such as iss,
     * aud and exp. Removing through the keys view changes the map itself. It is also used on
     * userinfo response bodies, not only on id token payloads.
     */
    internal fun removeBlackListFromUserInfo(idToken: String): Map<String, Any> {
        val idTokenMap = getUserInfo(idToken)
        val blackSet = HashSet<String>()
        blackSet.addAll(BLACK_LIST)
        idTokenMap.keys.removeAll(blackSet)

        return idTokenMap
    }

    /**
     * Gson returns null for empty input, and that becomes an empty map, so callers never receive
     * null.
     */
    private fun getUserInfo(idToken: String): HashMap<String, Any> {
        val type = object : TypeToken<HashMap<String, Any>>() {}.type
        val idTokenMap = Gson().fromJson<HashMap<String, Any>>(idToken, type)
        return idTokenMap ?: hashMapOf()
    }

    /**
     * Gives the seconds from a DATE_FORMAT timestamp in the device's zone to now, truncated:
     * 90,500 ms gives 90. Any failure returns -1, which the callers subtract from expiresIn.
     */
    private fun getElapsedSeconds(dateString: String): Int {
        val format = SimpleDateFormat(DATE_FORMAT, Locale.getDefault()).apply {
            timeZone = TimeZone.getDefault()
        }
        return try {
            val date = format.parse(dateString)
            (Date().time - date!!.time).run {
                TimeUnit.MILLISECONDS.toSeconds(this).toInt()
            }
        } catch (e: Exception) {
            -1
        }
    }

    /**
     * Server environments, each with a display label and a base URL. Lookups that match nothing
     * fall back to PROD.
     */
    enum class SERVER(private val displayName: String, private val server: String) {
        DEV("개발", "https://dev-api.login.example"),
        QA("QA", "https://qa-api.login.example"),
        STG("스테이징", "https://stg-api.login.example"),
        PROD("상용", "https://api.login.example");

        companion object {
            /**
             * Matches on the exact base URL, so null, a trailing slash or any other variant
             * resolves to PROD.
             */
            fun find(server: String?): SERVER {
                return values().find { it.hostUrl == server } ?: PROD
            }

            fun getDisplayName(server: SERVER?) = values().find { it == server }?.hostName ?: PROD.hostName

            fun getHostUrl(server: SERVER?) = values().find { it == server }?.hostUrl ?: PROD.hostUrl
        }

        val hostName: String
            get() = displayName
        val hostUrl: String
            get() = server
    }

    companion object {
        /**
         * The same pattern that isExpiredAccessToken uses to parse createDate.
         */
        const val DATE_FORMAT = "yyyy-MM-dd HH:mm:ss"
        /**
         * Claims stripped by removeBlackListFromUserInfo. The userInfo built in requestValidToken
         * is not filtered by this list.
         */
        val BLACK_LIST =
            listOf(
                "auth_time",
                "nonce",
                "azp",
                "jti",
                "iss",
                "acr",
                "exp",
                "iat",
                "c_hash",
                "aud",
                "amr",
                "channel_sub"
            )
        /**
         * The default base for requests and built URLs, read at each call. Reassigning it switches
         * the environment for every later call, and the init block starts it at PROD.
         */
        var ApiUrl: String

        init {
            ApiUrl = SERVER.PROD.hostUrl
        }

        fun getServerZoneByPath(path: String): String {
            var serverHost = path
            when (path) {
                "web" -> {
                    serverHost = when {
                        contains("dev") -> "dev"
                        contains("qa") -> "qa"
                        contains("stg") -> "stg"
                        else -> "www"
                    }
                }
                else -> {
                    contains("dev").let {
                        if (it) {
                            serverHost += "-dev"
                        } else {
                            contains("qa").let { qa ->
                                if (qa) {
                                    serverHost += "-qa"
                                } else {
                                    contains("stg").let { stg ->
                                        if (stg) {
                                            serverHost += "-stg"
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            return "https://$serverHost"
        }

        /**
         * Substring test on the whole ApiUrl, so a match anywhere in the host or path counts.
         */
        private fun contains(path: String): Boolean {
            return ApiUrl.contains(path)
        }
    }
}
