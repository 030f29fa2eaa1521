/*
 * Runs a token-based auth attempt through tryRetry and retries once with true when the response
 * reports an invalid access token. The final AuthResult always goes to authLib.sendResult. When
 * willClearIfFails is set and the attempt fails for another reason, it first logs a restore
 * failure and may wipe the blockstore.
 */
package com.skt.tid

import com.skt.tid.exception.TidBlockstoreApiException
import com.skt.tid.network.response.AuthResult
import com.skt.tid.network.response.ErrorResponse
import com.skt.tid.network.response.isInvalidAccessToken
import com.skt.tid.utils.clearBlockstore
import com.skt.tid.utils.Utils
import com.skt.tid.view.AuthFailResult
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.accessTokenRetry(tryRetry: suspend (Boolean) -> AuthResult, isAutoLogin: Boolean, willClearIfFails: Boolean, authLib: TidAuthLib, authFailResult: AuthFailResult) {
    // The first attempt passes the negation of isAutoLogin, so an auto login starts with false.
    var tryRetryResult = tryRetry(isAutoLogin.not())
    if (tryRetryResult.errorResponse.isInvalidAccessToken()) {
        tryRetryResult = tryRetry(true)
        authLib.sendResult(resultData = tryRetryResult, authFailResult = authFailResult)
    } else {
        if (willClearIfFails && !tryRetryResult.isSuccess()) {
            val context = authLib.getContext(authFailResult)
            context?.let { mContext ->
                Utils.sendErrorLog(mContext, TidBlockstoreApiException(), null, null, ErrorResponse.Code.TOKEN_RESTORE_FAILURE.code.toString(), "03")
                // Clearing needs both a context from authLib and an invalid-token error.
                if (tryRetryResult.errorResponse?.isInvalidToken() == true) {
                    clearBlockstore(mContext)
                }
            }
        }
        authLib.sendResult(resultData = tryRetryResult, authFailResult = authFailResult, errorClear = willClearIfFails)
    }
}
