/*
 * Callable wrapper that, when invoked, reports ERROR_EMPTY_RESULT to the wrapped UserInfoResult's
 * onFailure.
 */
package com.skt.tid

import com.skt.tid.network.response.ErrorResponse
import com.skt.tid.view.UserInfoResult

internal class EmptyResultFailure(private val resultCallback: UserInfoResult) : () -> Unit {
    override fun invoke() {
        resultCallback.onFailure(ErrorResponse.Code.ERROR_EMPTY_RESULT.errorResponse)
    }
}
