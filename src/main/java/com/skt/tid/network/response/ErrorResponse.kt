package com.skt.tid.network.response

import com.google.gson.Gson
import com.google.gson.JsonObject

/**
 * An error as the SDK reports it: the code (a number of Code, or the server's error code) and its
 * message. A null errorResponse in a result means no error.
 */
data class ErrorResponse(
    var errorCode: String? = Code.UNKNOWN_ERROR.code.toString(),
    var errorMessage: String? = Code.UNKNOWN_ERROR.message
) {
    constructor(code: Code) : this(code.code.toString(), code.message)

    fun isInvalidToken(): Boolean =
        errorCode == Code.INVALID_TOKEN.code.toString() || errorCode == INVALID_TOKEN || errorCode == INVALID_GRANT

    /**
     * The error as the map handed to the web page; code stands in for an error that has no code.
     */
    fun toMap(code: Code? = null): Map<String, String> = mapOf(
        "error" to (errorCode ?: code?.code?.toString() ?: ""),
        "error_description" to (errorMessage ?: code?.message ?: "")
    )

    enum class Code(val code: Int, val message: String) {
        OK(0, "success"),
        NO_TOKEN(1000, "no token"),
        INVALID_TOKEN(1001, "invalid token"),
        TOKEN_RESTORE_SUCCESS(1002, "token restored"),
        TOKEN_RESTORE_FAILURE(1003, "token restore failed"),
        ERROR_DECRYPT(1004, "stored token could not be decrypted"),
        HTTP_IO_EXCEPTION(1100, "network error"),
        EMPTY_RESULT(1200, "empty result"),
        UNKNOWN_RESULT(1201, "unknown result"),
        ERROR_EMPTY_RESULT(1202, "result is empty"),
        ERROR_INVALID_RESULT(1203, "result is invalid"),
        ERROR_INVALID_LOGIN_URL(1300, "invalid login url"),
        ERROR_LOAD_CUSTOM_TAB(1301, "custom tab could not be loaded"),
        ERROR_WEBVIEW_NOT_AVAILABLE(1302, "webview is not available"),
        WEB_OPEN_ERROR(1303, "web page could not be opened"),
        USER_CANCEL(1500, "user canceled"),
        APP_TO_APP_LOGIN_CANCEL(1501, "app to app login canceled"),
        UNKNOWN_ERROR(9999, "unknown error");

        val errorResponse: ErrorResponse
            get() = ErrorResponse(this)

        fun equalsCode(errorCode: String?): Boolean = code.toString() == errorCode

        fun toMap(): Map<String, String> = errorResponse.toMap()
    }

    companion object {
        private const val INVALID_TOKEN = "invalid_token"
        private const val INVALID_GRANT = "invalid_grant"
        private const val INVALID_ACCESS_TOKEN = "invalid_access_token"

        fun OK(result: AuthResult): Boolean = result.errorResponse?.errorCode == Code.OK.code.toString()

        internal fun isInvalidAccessTokenCode(errorCode: String?): Boolean =
            errorCode == INVALID_TOKEN || errorCode == INVALID_ACCESS_TOKEN
    }
}

fun ErrorResponse?.isInvalidAccessToken(): Boolean = ErrorResponse.isInvalidAccessTokenCode(this?.errorCode)

/**
 * Reads the server's OIDC error body ({"error": ..., "error_description": ...}); a body that is
 * no such JSON gives the HTTP status as the code and the body as the message.
 */
fun NetworkResponse.convertToErrorResponse(): ErrorResponse {
    val json = try {
        Gson().fromJson(response, JsonObject::class.java)
    } catch (e: Exception) {
        null
    }
    val error = json?.get("error")?.takeIf { it.isJsonPrimitive }?.asString
    val description = json?.get("error_description")?.takeIf { it.isJsonPrimitive }?.asString
    return ErrorResponse(error ?: code.toString(), description ?: response)
}
