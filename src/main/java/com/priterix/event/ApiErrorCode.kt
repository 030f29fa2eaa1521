/*
 * Three API failure kinds, coded 10000 to 10002, each with a name string equal to its constant
 * name.
 */
package com.priterix.event

enum class ApiErrorCode(var code: Int, var string: String) {
    INVALID_RESPONSE_DATA(10000, "INVALID_RESPONSE_DATA"),
    ERROR_STATUS_CODE_RECEIVED(10001, "ERROR_STATUS_CODE_RECEIVED"),
    ERROR_NETWORK_THROWABLE(10002, "ERROR_NETWORK_THROWABLE")
}
