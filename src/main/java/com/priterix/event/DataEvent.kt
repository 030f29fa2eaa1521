/*
 * Error kinds for data requests, each pairing a numeric code with its own name.
 */
package com.priterix.event

enum class DataEvent(var code: Int, var string: String) {
    INVALID_RESPONSE_DATA(10000, "INVALID_RESPONSE_DATA"),
    ERROR_STATUS_CODE_RECEIVED(10001, "ERROR_STATUS_CODE_RECEIVED"),
    ERROR_NETWORK_THROWABLE(10002, "ERROR_NETWORK_THROWABLE")
}
