/*
 * Holds process-wide mutable values as properties that Java callers can read and write statically
 * through @JvmStatic.
 */
package com.priterix.view.controller.utils

object Config {
    @JvmStatic
    var UUID : String = ""
    @JvmStatic
    var uidCookie : String? = ""
    @JvmStatic
    var publicIpAddress : String = ""

    @JvmStatic
    var securetoken : String = ""
    @JvmStatic
    var isTablet : Boolean = false
    @JvmStatic
    var telco : String = "ETC"
}
