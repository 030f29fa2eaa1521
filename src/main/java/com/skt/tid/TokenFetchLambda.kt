/*
 * Fetches stored TokenInfo for the given context by running a Blockstore fetch block inside
 * coroutineScope, and returns null when the block yields none.
 */
package com.skt.tid

import android.content.Context
import com.skt.tid.model.BlockstoreFetchBlock
import com.skt.tid.model.BlockstoreHelper
import com.skt.tid.network.response.TokenInfo
import kotlinx.coroutines.coroutineScope

internal class TokenFetchLambda(private val context: Context) {
    suspend operator fun invoke(): TokenInfo? = coroutineScope(BlockstoreFetchBlock(BlockstoreHelper(context)))
}
