/*
 * Zero-rating HTTP and HTTPS port numbers, 8880 and 8443, with their names.
 */
package com.priterix.ad.utils

enum class ZeroRatingPort(var value: Int, var string: String) {
    ZERO_RATING_HTTP_PORT(8880, "ZERO_RATING_HTTP_PORT"),
    ZERO_RATING_HTTPS_PORT(8443, "ZERO_RATING_HTTPS_PORT")
}
