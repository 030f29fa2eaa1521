/*
 * Error codes with their names. AdUtils.getErrorMessage looks them up by value for the SMR vendor
 * only; for example, 2 gives ERROR_ADSOURCE_EMPTY.
 */
package com.priterix.ad.utils

enum class ErrorCode(var value: Int, var string: String) {
    ERROR_CONVERTER_FAILED(-1, "ERROR_CONVERTER_FAILED"),
    ERROR_UNKNOWN(1, "ERROR_UNKNOWN"),
    ERROR_ADSOURCE_EMPTY(2, "ERROR_ADSOURCE_EMPTY"),
    ERROR_CONTENT_TIME_TOO_SHORT(3, "ERROR_CONTENT_TIME_TOO_SHORT"),
    ERROR_NO_CONTAIN_REQUIRED_DATA(4, "ERROR_NO_CONTAIN_REQUIRED_DATA")
}
