/*
 * Callback interfaces. One gets raw network responses for both success and failure, and the other
 * gets a typed result or an ErrorResponse.
 */
package com.skt.tid.network

import com.skt.tid.network.response.ErrorResponse
import com.skt.tid.network.response.NetworkResponse

interface ResultCallback {
    fun onResponse(response: NetworkResponse)
    fun onFailure(networkError: NetworkResponse)
}

interface LoginResultCallBack<T> {
    fun onResponse(result: T)
    fun onFailure(error: ErrorResponse)
}
