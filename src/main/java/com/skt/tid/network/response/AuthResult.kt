package com.skt.tid.network.response

/**
 * The result of an SDK request: an error (Code.OK on success), the token, the raw response, or the
 * parsed JSON of a resource request.
 */
class AuthResult(
    var errorResponse: ErrorResponse? = null,
    var tokenInfo: TokenInfo? = null,
    var response: String? = null,
    var resultMap: Map<String, Any>? = null
) {
    constructor(networkResponse: NetworkResponse) : this(networkResponse.convertToErrorResponse())

    val internalError: ErrorResponse
        get() = ErrorResponse.Code.UNKNOWN_ERROR.errorResponse

    fun isSuccess(): Boolean = ErrorResponse.OK(this)

    override fun toString(): String = "AuthResult(errorResponse=$errorResponse, response=$response)"
}
