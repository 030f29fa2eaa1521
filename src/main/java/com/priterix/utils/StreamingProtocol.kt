/*
 * Names the two streaming protocols, each printing as its lowercase label.
 */
package com.priterix.utils

/**
 * Streaming protocol type
 */
enum class StreamingProtocol(val str: String) {
    DASH("dash") {
        override fun toString() = str
    },
    HLS("hls") {
        override fun toString() = str
    },
}
