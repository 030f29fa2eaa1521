/*
 * Adapts a ResultCallback to a LoginResultCallBack<String>. Failures are converted by
 * repository.parseError, and successes pass on only the response text, without the status code or
 * headers.
 */
package com.skt.tid.network

import com.skt.tid.network.response.NetworkResponse

class ProviderAuthorizeCallback(
    private val callback: LoginResultCallBack<String>,
    private val repository: AuthRepository
) : ResultCallback {
    override fun onFailure(networkError: NetworkResponse) {
        callback.onFailure(repository.parseError(networkError))
    }

    override fun onResponse(response: NetworkResponse) {
        callback.onResponse(response.response)
    }
}
