/*
 * Routes a login outcome to two callbacks: a failure goes straight to the failure handler. A
 * response first sends a token-restore-success log, then passes the token to the success callback,
 * or reports NO_TOKEN when it is null.
 */
package com.skt.tid

import android.content.Context

import com.skt.tid.exception.TidBlockstoreSuccessException
import com.skt.tid.network.response.ErrorResponse
import com.skt.tid.network.response.TokenInfo
import com.skt.tid.utils.Utils
import com.skt.tid.view.AuthLoginResult

class LoginResultCallback(
    private val context: Context,
    private val failureCallback: AuthErrorHandler,
    private val successCallback: AutoLoginLambda
) : AuthLoginResult {

    override fun onFailure(error: ErrorResponse) {
        failureCallback(error)
    }

    override fun onResponse(info: TokenInfo?) {
        Utils.sendErrorLog(context, TidBlockstoreSuccessException(), errorCode = ErrorResponse.Code.TOKEN_RESTORE_SUCCESS.code.toString(), logUtl = "02")
        // The success log above is sent before this null check, so it is recorded even when no
        // token arrives.
        info?.apply { successCallback(this) } ?: run {
            failureCallback(ErrorResponse.Code.NO_TOKEN.errorResponse)
        }
    }
}
