/*
 * Names the selectable video qualities by their height label, with AUDIO and AUTO as special
 * entries.
 */
package com.priterix.utils

enum class Resolution(val str: String) {
    MOBILE("360p") {
        override fun toString(): String {
            return str
        }
    },
    SD("480p") {
        override fun toString(): String {
            return str
        }
    },
    HD("720p") {
        override fun toString(): String {
            return str
        }
    },
    FHD("1080p") {
        override fun toString(): String {
            return str
        }
    },
    UHD("2160p") {
        override fun toString(): String {
            return str
        }
    },
    AUDIO("100p") {
        override fun toString(): String {
            return str
        }
    },
    AUTO("auto") {
        override fun toString(): String {
            return str
        }
    };

    companion object {
        /**
         * The match against the label is exact and case-sensitive: "1080p" gives FHD, but "1080P"
         * or "FHD" fall through to HD.
         */
        fun fromString(str: String): Resolution {
            for (type in values()) {
                if (str == type.toString()) {
                    return type
                }
            }
            return HD
        }
    }

}
