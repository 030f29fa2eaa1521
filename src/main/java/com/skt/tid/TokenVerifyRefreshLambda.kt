package com.skt.tid

import android.content.Context
import com.skt.tid.model.BlockstoreFetchBlock
import com.skt.tid.model.BlockstoreHelper
import com.skt.tid.network.response.ErrorResponse
import com.skt.tid.view.WebResult
import kotlinx.coroutines.coroutineScope

internal class TokenVerifyRefreshLambda(
    private val context: Context,
    private val accessToken: String?,
    private val webResult: WebResult,
    private val lib: TidAuthLib
) {
    suspend operator fun invoke() {
        // NO_TOKEN is reported when Blockstore returns no token. A different stored token means
        // NO_TOKEN; a matching one triggers a refresh reported through the web adapter.
        val fetched = coroutineScope(BlockstoreFetchBlock(BlockstoreHelper(context)))
        if (fetched == null || accessToken != fetched.accessToken) {
            webResult.onResponse(null, ErrorResponse.Code.NO_TOKEN.errorResponse)
        } else {
            lib.refreshToken(context, TokenInfoToWebAdapter(webResult), null, false, false)
        }
    }
}
