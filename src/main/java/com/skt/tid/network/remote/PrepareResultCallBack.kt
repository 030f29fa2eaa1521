/*
 * A callback for a prepare step: on success it gets the network response with a list of
 * authenticators, otherwise an ErrorResponse.
 */
package com.skt.tid.network.remote

import com.skt.tid.network.response.Authenticators
import com.skt.tid.network.response.ErrorResponse
import com.skt.tid.network.response.NetworkResponse

interface PrepareResultCallBack {
    fun onResponse(response: NetworkResponse, authenticators: ArrayList<Authenticators>)
    fun onFailure(error: ErrorResponse)
}
