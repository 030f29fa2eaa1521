/*
 * Delivers a logout result callback on the main dispatcher, so coroutines on background
 * dispatchers can report to UI code. The error response defaults to null.
 */
package com.skt.tid.view

import com.skt.tid.network.response.ErrorResponse

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

abstract class ResponseDispatcher {
    companion object {
        suspend fun runOnMain(result: AuthLogoutResult, response: ErrorResponse? = null) {
            withContext(Dispatchers.Main) {
                result.onResponse(response)
            }
        }
    }
}
