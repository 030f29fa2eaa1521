/*
 * Value holders for what a login and a token refresh return. As data classes they give equality
 * and copy for free, and only exSub may be null.
 */
package com.skt.tid.network.response

/**
 * What a T-ID login gives the app.
 */
data class TidAuthInfo(
    val accessToken: String,
    val expiresIn: Int,
    val refreshToken: String,
    val idToken: String,
    val sub: String,
    val exSub: String?
)

data class TidTokenInfo(
    val accessToken: String,
    val expiresIn: Int,
    val refreshToken: String,
    val sub: String,
    val exSub: String?
)
