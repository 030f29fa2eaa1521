/*
 * Names the playback kinds. Each entry's str is the lowercase-style identifier that toString
 * returns and fromString matches, for example "onairvod" for QUICK_VOD.
 */
package com.priterix.utils

enum class PlaybackType(val str: String) {
    NONE("NONE") {
        override fun toString(): String {
            return str
        }
    },
    LIVE("live") {
        override fun toString(): String {
            return str
        }
    },
    VOD("vod") {
        override fun toString(): String {
            return str
        }
    },
    QUICK_VOD("onairvod") {
        override fun toString(): String {
            return str
        }
    },
    TIME_MACHINE("timemachine") {
        override fun toString(): String {
            return str
        }
    },
    MOVIE("movie") {
        override fun toString(): String {
            return str
        }
    },
    BASEBALL_LIVE("baseballlive") {
        override fun toString(): String {
            return str
        }
    },
    BASEBALL_HIGHLIGHT("bbhl") {
        override fun toString(): String {
            return str
        }
    },
    BASEBALL_TIME_MACHINE("baseballtimemachine") {
        override fun toString(): String {
            return str
        }
    },
    UWV("uwv") {
        override fun toString(): String {
            return str
        }
    },
    LIVE_MULTI_CHANNEL("liveMultichannel") {
        override fun toString(): String {
            return str
        }
    };

    companion object {
        /**
         * Matching ignores case, so "LIVEMULTICHANNEL" gives LIVE_MULTI_CHANNEL. Null or unknown
         * input falls back to VOD, not NONE, and NONE is reached only through an explicit "none".
         */
        fun fromString(value: String?): PlaybackType {
            return entries.firstOrNull {
                it.str.lowercase() == value?.lowercase()
            } ?: VOD
        }
    }

}
