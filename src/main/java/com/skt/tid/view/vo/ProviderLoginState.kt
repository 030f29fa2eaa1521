package com.skt.tid.view.vo

/**
 * Whether the user is logged in to the T-ID app that offers a login, how and since when.
 */
data class ProviderLoginState(
    val isLogin: Boolean = false,
    val loginType: String? = null,
    val loginTime: Long = 0L
)
