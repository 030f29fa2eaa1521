/*
 * Lists error categories numbered 0 to 7, each paired with a mutable string equal to its constant
 * name.
 */
package com.priterix.player.utils

enum class ErrorCategory(val value: Int, var str: String) {
    UNKNOWN(0, "UNKNOWN"),
    MEDIA(1, "MEDIA"),
    MEDIA_INITIALIZATION(2, "MEDIA_INITIALIZATION"),
    DRM(3, "DRM"),
    MANIFEST(4, "MANIFEST"),
    TIME_SYNCHRONIZATION(5, "TIME_SYNCHRONIZATION"),
    AD(6, "AD"),
    MEDIA_PROGRESSIVE_LIVE(7, "MEDIA_PROGRESSIVE_LIVE"),
}
