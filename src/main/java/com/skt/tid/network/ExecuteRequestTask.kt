package com.skt.tid.network

import android.content.Context
import com.skt.tid.network.response.NetworkResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

/**
 * Sends one request on the given dispatcher and waits for its answer.
 */
internal class ExecuteRequestTask(
    private val context: Context,
    private val dispatcher: CoroutineContext,
    private val request: HttpRequest
) : suspend (CoroutineScope) -> NetworkResponse {
    override suspend fun invoke(scope: CoroutineScope): NetworkResponse =
        withContext(dispatcher) { HttpRequestLambda(request)() }
}
