/*
 * A base for repositories: it holds a Gson instance and turns a failed NetworkResponse into an
 * ErrorResponse through convertToErrorResponse.
 */
package com.skt.tid.network

import com.google.gson.Gson
import com.skt.tid.network.response.ErrorResponse
import com.skt.tid.network.response.NetworkResponse
import com.skt.tid.network.response.convertToErrorResponse

open class BaseRepository {
    protected val gson: Gson? = Gson()

    fun parseError(networkError: NetworkResponse): ErrorResponse = networkError.convertToErrorResponse()
}
