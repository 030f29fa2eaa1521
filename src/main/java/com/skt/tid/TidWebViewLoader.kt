/*
 * Opens the TID web view with the stored access token. If Blockstore yields no token, it reports
 * NO_TOKEN through sendFailResult instead.
 */
package com.skt.tid

import android.content.Context
import com.skt.tid.model.BlockstoreFetchBlock
import com.skt.tid.model.BlockstoreHelper
import com.skt.tid.network.response.ErrorResponse
import com.skt.tid.network.response.TokenInfo
import com.skt.tid.view.ILoginResult
import kotlinx.coroutines.coroutineScope

suspend fun loadTidWebView(
    context: Context,
    tidAuthLib: TidAuthLib,
    loginResult: ILoginResult,
    url: String
) {
    val blockstoreHelper = BlockstoreHelper(context)
    // The fetch completes inside coroutineScope before the branch below runs.
    val tokenInfo: TokenInfo? = coroutineScope(BlockstoreFetchBlock(blockstoreHelper))
    tokenInfo?.let {
        tidAuthLib.loadTidWebView(context, url, it.accessToken)
    } ?: run {
        tidAuthLib.sendFailResult(
            ErrorResponse.Code.NO_TOKEN.errorResponse,
            loginResult
        )
    }
}
