/*
 * Logout listener that only logs the outcome; failures go through onResponse, so both paths log
 * the same way.
 */
package com.skt.tid

import com.skt.tid.network.response.ErrorResponse
import com.skt.tid.utils.Debug
import com.skt.tid.view.AuthLogoutResult

class DebugLogoutResult : AuthLogoutResult {
    override fun onResponse(errorResponse: ErrorResponse?) {
        Debug.d("logout result : $errorResponse")
    }

    override fun onFailure(error: ErrorResponse) {
        onResponse(error)
    }
}
