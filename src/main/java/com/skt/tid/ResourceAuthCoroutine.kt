/*
 * Reads the stored token from Blockstore, sends a resource request with it under the client id,
 * and forwards the repository result to sendResult. Unlike the web view and user-info paths, a
 * null token is not rejected here; it is passed to requestResource as is.
 */
package com.skt.tid

import android.content.Context
import com.skt.tid.model.BlockstoreFetchBlock
import com.skt.tid.model.BlockstoreHelper
import com.skt.tid.network.AuthRepository
import com.skt.tid.network.response.AuthResult
import com.skt.tid.network.response.TokenInfo
import com.skt.tid.view.AuthFailResult
import kotlinx.coroutines.coroutineScope

suspend fun resourceAuth(
    context: Context,
    tidAuthLib: TidAuthLib,
    resourcePath: String,
    resourceParam: String,
    uuid: String,
    resourceListener: AuthCallback,
    isNew: Boolean,
    prompt: String,
    resourceResult: AuthFailResult
) {
    val blockstoreHelper = BlockstoreHelper(context)
    // coroutineScope suspends until the fetch block finishes, so the token is known before the
    // request is built.
    val tokenInfo: TokenInfo? = coroutineScope(BlockstoreFetchBlock(blockstoreHelper))
    val result: AuthResult = AuthRepository().requestResource(
        context,
        tidAuthLib._clientId,
        resourcePath,
        tokenInfo,
        resourceParam,
        uuid,
        resourceListener,
        isNew = isNew,
        prompt = prompt
    )
    tidAuthLib.sendResult(result, resourceResult, false)
}
