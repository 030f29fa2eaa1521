/*
 * Forwards web login outcomes to a WebResult and string login results to an optional ILoginResult.
 * An invalid-token error is not passed on directly. Instead, it starts an access-token lookup
 * whose WebTokenInfoCallback reports to the same WebResult.
 */
package com.skt.tid

import com.skt.tid.constants.LoginType
import com.skt.tid.utils.Debug
import com.skt.tid.view.ILoginResult
import com.skt.tid.view.ITidLoginProcessResult
import com.skt.tid.view.WebResult
import com.skt.tid.view.vo.ResultType
import com.skt.tid.view.vo.WebProcessResult

class WebLoginProcessResult(private val authLib: TidAuthLib, private val loginType: LoginType, private val webResult: WebResult, private val loginResult: ILoginResult?) : ITidLoginProcessResult {
    override fun onLoginResult(result: String) {
        loginResult?.onResponse(result)
    }

    override fun onResult(result: WebProcessResult) {
        authLib.mIsCompleted = true
        // Returns early, so the token lookup callback is the only report for this result.
        if (authLib.isInvalidTokenError(result)) {
            authLib.accessTokenInfo(WebTokenInfoCallback(webResult))
            return
        }

        Debug.d("LoginResult[$loginType], error:${result.errorCode}, message:${result.errorMessage}, resultType:${result.resultType}, result:${result.result}")
        // For resource results, an empty error code yields a null error; other types pass
        // errorResponse unchanged.
        if (result.resultType == ResultType.TYPE_RESOURCE) {
            if (!result.errorCode.isNullOrEmpty()) {
                webResult.onResponse(result.extraResult, result.errorResponse)
            } else {
                webResult.onResponse(result.extraResult, null)
            }
        } else {
            webResult.onResponse(result.extraResult, result.errorResponse)
        }
    }
}
