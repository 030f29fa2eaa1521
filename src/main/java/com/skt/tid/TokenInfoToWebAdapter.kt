/*
 * Adapts a token-info callback to a web result: success forwards a one-entry map holding
 * access_token, and failure forwards a null map with the error.
 */
package com.skt.tid

import com.skt.tid.network.response.ErrorResponse
import com.skt.tid.network.response.TidTokenInfo
import com.skt.tid.view.TokenInfoResult
import com.skt.tid.view.WebResult

internal class TokenInfoToWebAdapter(private val webResult: WebResult) : TokenInfoResult {
    override fun onResponse(tokenInfo: TidTokenInfo) {
        webResult.onResponse(mapOf("access_token" to tokenInfo.accessToken), null)
    }

    override fun onFailure(error: ErrorResponse) {
        webResult.onResponse(null, error)
    }
}
