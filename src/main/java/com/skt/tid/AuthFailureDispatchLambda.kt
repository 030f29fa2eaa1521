/*
 * Reports an authorization failure, choosing the callback style by the type of result object.
 */
package com.skt.tid

import com.skt.tid.network.response.AuthResult
import com.skt.tid.network.response.ErrorResponse
import com.skt.tid.view.AuthFailResult
import com.skt.tid.view.WebResult

internal class AuthFailureDispatchLambda(
    private val result: AuthFailResult,
    private val response: ErrorResponse?
) {
    suspend operator fun invoke() {
        if (result is WebResult) {
            result.onResponse(null, response)
        } else {
            // A null error falls back to the AuthResult internal error, so onFailure receives a
            // value.
            result.onFailure(response ?: AuthResult().internalError)
        }
    }
}
