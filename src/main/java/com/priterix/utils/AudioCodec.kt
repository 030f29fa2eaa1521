/*
 * Names the audio codecs, and toString gives each one's label.
 */
package com.priterix.utils

enum class AudioCodec(val str: String) {

    AAC("AAC") {
        override fun toString(): String = str
    },
    EAC3("EAC3") {
        override fun toString(): String = str
    },
    ATMOS("ATMOS") {
        override fun toString(): String = str
    }


}
