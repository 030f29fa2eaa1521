/*
 * Names the channel layouts. toString returns the label, so CH51 prints as "51CH".
 */
package com.priterix.utils

enum class ChannelLayout(val str: String) {
    CH2("2CH") {
        override fun toString(): String {
            return str
        }
    },
    CH51("51CH") {
        override fun toString(): String {
            return str
        }
    },
    ATMOS("ATMOS") {
        override fun toString(): String {
            return str
        }
    }
}
