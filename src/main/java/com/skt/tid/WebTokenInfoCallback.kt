/*
 * Reports a token lookup to a WebResult as data with a null error. A failure sends the error's map
 * built with INVALID_TOKEN; a success sends the USER_CANCEL map.
 */
package com.skt.tid

import com.skt.tid.network.response.ErrorResponse
import com.skt.tid.network.response.TidTokenInfo
import com.skt.tid.view.TokenInfoResult
import com.skt.tid.view.WebResult

class WebTokenInfoCallback(val webResult: WebResult) : TokenInfoResult {
    override fun onFailure(error: ErrorResponse) {
        webResult.onResponse(error.toMap(ErrorResponse.Code.INVALID_TOKEN), null)
    }

    override fun onResponse(tokenInfo: TidTokenInfo) {
        webResult.onResponse(ErrorResponse.Code.USER_CANCEL.toMap(), null)
    }
}
