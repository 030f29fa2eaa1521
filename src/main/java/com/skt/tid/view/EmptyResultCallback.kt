/*
 * Result callback that ignores both responses and failures, for requests whose outcome the caller
 * does not act on.
 */
package com.skt.tid.view

import com.skt.tid.network.response.ErrorResponse

class EmptyResultCallback : ResourceResult {
    override fun onResponse(resultMap: Map<String, Any?>?, error: ErrorResponse?) {
        // empty
    }

    override fun onFailure(error: ErrorResponse) {
        // empty
    }
}
