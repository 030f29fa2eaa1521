/*
 * Streaming protocols whose toString returns the lowercase label, "dash" or "hls".
 */
package com.priterix.utils

enum class ProtocolType (val str:String) {
    DASH("dash") {
        override fun toString(): String {
            return str
        }
    },
    HLS("hls") {
        override fun toString(): String {
            return str
        }
    }

}
