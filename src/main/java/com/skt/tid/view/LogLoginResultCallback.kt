/*
 * Login result callback that only writes the result string or the error to the debug log.
 */
package com.skt.tid.view

import com.skt.tid.network.response.ErrorResponse
import com.skt.tid.utils.Debug

class LogLoginResultCallback : ILoginResult {
    override fun onResponse(result: String) {
        Debug.d(result)
    }

    override fun onFailure(error: ErrorResponse) {
        Debug.d(error)
    }
}
