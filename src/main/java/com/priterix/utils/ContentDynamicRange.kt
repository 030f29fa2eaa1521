/*
 * Dynamic range kinds with a numeric value; toString returns the mutable str label, so
 * DOLBY_VISION prints "DV".
 */
package com.priterix.utils

enum class ContentDynamicRange(val value: Int, var str: String) {
    SDR(0 , "SDR") {
        override fun toString(): String {
            return str
        }
    },
    HDR10(1 , "HDR10") {
        override fun toString(): String {
            return str
        }
    },
    DOLBY_VISION(2 , "DV") {
        override fun toString(): String {
            return str
        }
    }
}
