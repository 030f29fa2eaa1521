package com.skt.tid

import com.skt.tid.exception.TidDecryptException
import com.skt.tid.exception.TidEmptyResultException
import com.skt.tid.exception.TidInvalidResultException
import com.skt.tid.network.builder.AuthorizeRequestBuilder
import com.skt.tid.network.response.ErrorResponse
import com.skt.tid.utils.Debug
import kotlinx.coroutines.CoroutineExceptionHandler
import java.io.IOException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * The exception handler of one SDK job: it remembers the request being sent, and turns a failure
 * thrown in the job into the ErrorResponse that onError hands to the app.
 */
class AuthCallback(private val onError: (ErrorResponse) -> Unit) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    var requestUri: String? = null
    var authorizeRequestBuilder: AuthorizeRequestBuilder? = null

    val launchContext: CoroutineContext
        get() = this

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Debug.e("request $requestUri failed: ${exception.message}", exception)
        val code = when (exception) {
            is TidEmptyResultException -> ErrorResponse.Code.ERROR_EMPTY_RESULT
            is TidInvalidResultException -> ErrorResponse.Code.ERROR_INVALID_RESULT
            is TidDecryptException -> ErrorResponse.Code.ERROR_DECRYPT
            is IOException -> ErrorResponse.Code.HTTP_IO_EXCEPTION
            else -> ErrorResponse.Code.UNKNOWN_ERROR
        }
        onError(code.errorResponse)
    }
}
