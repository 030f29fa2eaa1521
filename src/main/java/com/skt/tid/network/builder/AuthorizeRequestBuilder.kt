/*
 * Collects the parameters and headers of one T-ID request through chained setters, each of which
 * returns the builder. Each instance makes a fresh random nonce and stores it, together with the
 * client id, at construction. It reads device info from the SDK singleton, which is null until
 * getInstance has run. A setter given null leaves any earlier value in place, and a repeated key
 * overwrites the earlier one.
 */
package com.skt.tid.network.builder

import com.skt.tid.TidAuthLib
import com.skt.tid.constants.AuthorizeConstants.ACR
import com.skt.tid.constants.AuthorizeConstants.DISPLAY
import com.skt.tid.constants.AuthorizeConstants.GRANT
import com.skt.tid.constants.AuthorizeConstants.PROMPT
import com.skt.tid.utils.DeviceInfo
import com.skt.tid.utils.PKCEHelper
import com.skt.tid.utils.extension.encode
import com.skt.tid.utils.extension.decodeUrl
import com.skt.tid.utils.extension.encodeDeviceInfo
import java.util.UUID

/**
 * The parameters (hashMap) and headers of one request to the T-ID server.
 */
class AuthorizeRequestBuilder(clientId: String?) {
    /**
     * Parameter names map to raw values. Encoding happens only when queryParams is read.
     */
    val hashMap = HashMap<String, String>()
    /**
     * setHeader replaces the whole map. If it is called after setAccessToken or setMigrationToken,
     * their Authorization entry is lost.
     */
    var header = HashMap<String, String>()
        private set
    val nonce: String = UUID.randomUUID().toString()
    val deviceInfo: DeviceInfo? = TidAuthLib._tidAuthLib?.getDeviceInfo()

    init {
        clientId?.let { hashMap["client_id"] = it }
        hashMap["nonce"] = nonce
    }

    /**
     * The parameters as a query string, for a URL that is built by hand.
     */
    val queryParams: String
        get() = hashMap.entries.joinToString("&") { "${it.key.encode()}=${it.value.encode()}" }

    /**
     * Null values are skipped rather than removed. For example, setPrompt(null) after
     * setPrompt(LOGIN) still sends "login".
     */
    private fun put(key: String, value: String?) = apply { value?.let { hashMap[key] = it } }

    fun setPrompt(prompt: PROMPT?) = put("prompt", prompt?.type)
    fun setRedirectUri(redirectUri: String?) = put("redirect_uri", redirectUri)
    fun setAcrValues(acr: ACR?) = put("acr_values", acr?.type)
    fun setDisplay(display: DISPLAY?) = put("display", display?.type)
    /**
     * Scopes are joined with single spaces in the set's iteration order, so {"openid", "profile"}
     * becomes "openid profile". An empty set stores an empty value.
     */
    fun setScope(scope: Set<String>) = put("scope", scope.joinToString(" "))
    fun setCodeChallengeMethod() = put("code_challenge_method", PKCEHelper.CODE_CHALLENGE_METHOD)
    fun setCodeChallenge(codeChallenge: String) = put("code_challenge", codeChallenge)
    fun setCodeVerifier(codeVerifier: String) = put("code_verifier", codeVerifier)
    fun setGrantType(grant: GRANT) = put("grant_type", grant.type)
    fun setRefreshToken(refreshToken: String) = put("refresh_token", refreshToken)
    /**
     * Stored as the text "true" or "false".
     */
    fun setForked(isForked: Boolean) = put("forked", isForked.toString())
    fun setRequiredService(requiredService: String) = put("required_service", requiredService)

    /**
     * Kept as plain Base64: HttpRequest and queryParams URL-encode each value.
     */
    fun setDeviceInfo(deviceInfo: DeviceInfo?, appKeyHash: String?) =
        put("device_info", encodeDeviceInfo(deviceInfo?.copy(appKeyHash = appKeyHash)?.toJson()).decodeUrl())

    /**
     * The prefix is placed directly before the token, with no separator added.
     */
    fun setMigrationToken(encryptedToken: String?, prefix: String) = apply {
        encryptedToken?.let { header["Authorization"] = prefix + it }
    }

    /**
     * This method and setMigrationToken write the same Authorization header, so whichever is
     * called later wins.
     */
    fun setAccessToken(accessToken: String?) = apply {
        accessToken?.let { header["Authorization"] = "Bearer $it" }
    }

    fun setHeader(headers: HashMap<String, String>) = apply { header = headers }

    /**
     * Values are stored through toString, and null values are skipped. These params can overwrite
     * client_id or nonce.
     */
    fun setParams(params: Map<String, Any?>) = apply {
        params.forEach { (key, value) -> value?.let { hashMap[key] = it.toString() } }
    }

    fun addedExceptionParams(params: Map<String, String>) = setParams(params)

    /**
     * Lists only parameter and header names, never their values.
     */
    override fun toString(): String = "AuthorizeRequestBuilder(params=${hashMap.keys}, headers=${header.keys})"
}
