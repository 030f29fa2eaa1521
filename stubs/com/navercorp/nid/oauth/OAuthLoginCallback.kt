// Stand-in for the Naver login SDK (not served by any registry): the result of a Naver sign-in.
package com.navercorp.nid.oauth

interface OAuthLoginCallback {
    fun onSuccess()
    fun onFailure(httpStatus: Int, message: String)
    fun onError(errorCode: Int, message: String)
}

enum class NidOAuthLoginState {
    NEED_INIT,
    NEED_LOGIN,
    OK
}

enum class NidOAuthErrorCode(val code: String, val description: String) {
    NONE("", ""),
    CLIENT_USER_CANCEL("user_cancel", "User cancelled"),
    CLIENT_ERROR_CONNECTION_ERROR("connection_error", "Naver login is not available")
}
