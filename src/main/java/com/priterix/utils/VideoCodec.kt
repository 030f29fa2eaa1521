package com.priterix.utils

/**
 * Available codecs for video stream.
 *
 * @property str String label based on the value used by the backend.
 */
enum class VideoCodec(val str: String) {
    /**
     * toString yields the backend label, which here matches the constant name.
     */
    AVC("AVC") {
        override fun toString() = str
    },
    HEVC("HEVC") {
        override fun toString() = str
    },
}
