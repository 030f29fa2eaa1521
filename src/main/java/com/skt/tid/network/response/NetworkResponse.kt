package com.skt.tid.network.response

/**
 * The answer of one HTTP request: its status code, body (or the Location of a redirect) and
 * headers.
 */
class NetworkResponse(val code: Int, var response: String) {
    var headers: Map<String?, List<String>>? = null
    var tag: Any? = null

    val HTTP_SUCCESS: Boolean
        get() = code in 200..399

    override fun toString(): String = "NetworkResponse(code=$code, response=$response)"
}
