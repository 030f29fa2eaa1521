/*
 * Enumerates categories of loaded data, each pairing a numeric code with its constant name as
 * text.
 */
package com.priterix.player.utils

enum class DataType(val value: Int , var str : String) {
    UNKNOWN(0,"UNKNOWN"),
    MEDIA(1,"MEDIA"),
    MEDIA_INITIALIZATION(2,"MEDIA_INITIALIZATION"),
    DRM(3,"DRM"),
    MANIFEST(4,"MANIFEST"),
    TIME_SYNCHRONIZATION(5,"TIME_SYNCHRONIZATION"),
    AD(6,"AD"),
    MEDIA_PROGRESSIVE_LIVE(7,"MEDIA_PROGRESSIVE_LIVE")
}
