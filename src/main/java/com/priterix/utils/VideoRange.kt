/*
 * Names the video dynamic ranges with an integer code, and toString gives the label, so
 * DOLBY_VISION prints as "DV".
 */
package com.priterix.utils

enum class VideoRange(val value: Int, var str: String) {

    SDR(0, "SDR") {
        override fun toString(): String = str
    },
    HDR10(1, "HDR10") {
        override fun toString(): String = str
    },

    DOLBY_VISION(2, "DV") {
        override fun toString(): String = str
    }
}
