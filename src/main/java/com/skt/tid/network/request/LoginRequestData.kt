package com.skt.tid.network.request

/**
 * The redirect URI and PKCE code verifier of one login.
 */
data class LoginRequestData(
    var redirectUri: String?,
    var codeVerifier: String? = null
)
