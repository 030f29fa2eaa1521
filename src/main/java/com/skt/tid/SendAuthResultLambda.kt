/*
 * Delivers an AuthResult to whichever result interface the caller passed. On success the callback
 * type picks the data. Login, info and token callbacks may first tag restored user info. Info and
 * token callbacks get extracted data or NO_TOKEN. Plain login callbacks get the raw response text,
 * resource callbacks the result map, and web callbacks a string map of user info. Failures go to
 * onFailure, except resource callbacks, which get onResponse with a null map.
 */
package com.skt.tid

import com.skt.tid.exception.TidBlockstoreSuccessException
import com.skt.tid.network.response.AuthResult
import com.skt.tid.network.response.ErrorResponse
import com.skt.tid.network.response.getAuthInfo
import com.skt.tid.network.response.getTokenInfo
import com.skt.tid.utils.Debug
import com.skt.tid.utils.Utils
import com.skt.tid.view.AuthFailResult
import com.skt.tid.view.AuthInfoResult
import com.skt.tid.view.AuthLoginResult
import com.skt.tid.view.ILoginResult
import com.skt.tid.view.ResourceResult
import com.skt.tid.view.TokenInfoResult
import com.skt.tid.view.WebResult

internal class SendAuthResultLambda(
    private val lib: TidAuthLib,
    private val authResult: AuthResult,
    private val resultCallback: AuthFailResult,
    private val isRestore: Boolean
) {
    suspend operator fun invoke() {
        if (lib.isSuccess(authResult)) {
            // Branches are checked in order, so a callback matching several types takes the first
            // matching branch.
            when (resultCallback) {
                is AuthLoginResult, is AuthInfoResult, is TokenInfoResult -> {
                    if (isRestore) {
                        // Tag the user info as restored and report the successful restore
                        authResult.tokenInfo?.userInfo?.run {
                            // plus returns a new map, so the result is written back into tokenInfo
                            // rather than the old map being changed.
                            authResult.tokenInfo?.userInfo = this.plus("RESTORE_TYPE" to "Blockstore")
                        }
                        // The restore log is sent only when the library can resolve a context from
                        // this callback; otherwise it is skipped.
                        lib.getContext(resultCallback)?.also {
                            Utils.sendErrorLog(
                                    it,
                                    TidBlockstoreSuccessException(),
                                    null,
                                    null,
                                    ErrorResponse.Code.TOKEN_RESTORE_SUCCESS.code.toString(),
                                    "01"
                            )
                        }
                    }
                    if (resultCallback is AuthInfoResult) {
                        // The id token is cached only around the onResponse or onFailure call and
                        // cleared right after, so it is visible only to code run during that
                        // callback.
                        lib.mCachedIdToken = authResult.tokenInfo?.idToken
                        val authInfo = authResult.tokenInfo?.getAuthInfo()
                        if (authInfo != null) {
                            resultCallback.onResponse(authInfo)
                        } else {
                            resultCallback.onFailure(ErrorResponse.Code.NO_TOKEN.errorResponse)
                        }
                        lib.mCachedIdToken = null
                    } else if (resultCallback is TokenInfoResult) {
                        val tokenInfo = authResult.tokenInfo?.getTokenInfo()
                        if (tokenInfo != null) {
                            resultCallback.onResponse(tokenInfo)
                        } else {
                            resultCallback.onFailure(ErrorResponse.Code.NO_TOKEN.errorResponse)
                        }
                    }
                }
                is ILoginResult -> resultCallback.onResponse(authResult.response ?: "")
                is ResourceResult -> resultCallback.onResponse(authResult.resultMap, null)
                is WebResult -> {
                    authResult.tokenInfo?.userInfo?.run {
                        val info = mutableMapOf<String, String>()
                        // Each value is converted with toString so the web callback gets a String
                        // map; when there is no user info, the callback is not called at all.
                        for ((key, value) in this) {
                            info[key] = value.toString()
                        }
                        resultCallback.onResponse(info, null)
                    }
                }
                else -> resultCallback.onFailure(authResult.errorResponse ?: authResult.internalError)
            }
        } else {
            when (resultCallback) {
                is ResourceResult -> resultCallback.onResponse(null, authResult.errorResponse)
                else -> resultCallback.onFailure(authResult.errorResponse ?: authResult.internalError)
            }
        }
        Debug.d("sendResult:$authResult")
    }
}
