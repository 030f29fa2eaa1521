package com.priterix.ad.utils

/**
 * Holds two port numbers, 8880 for HTTP and 8443 for HTTPS.
 */
enum class AdZeroPort(var value:Int, var string:String) {
    ZERO_RATING_HTTP_PORT(8880,"ZERO_RATING_HTTP_PORT"),
    ZERO_RATING_HTTPS_PORT(8443,"ZERO_RATING_HTTPS_PORT")
}
