/*
 * Names the content kinds the player handles, each with a label that toString returns;
 * findByString turns a label back into a constant, and Utils puts the label into streaming
 * requests.
 */
package com.priterix.utils

enum class ContentType (val str:String){
    NONE("NONE"){
        override fun toString(): String {
            return str
        }
    },

    LIVE("live"){
        override fun toString(): String {
            return str
        }
    },
    VOD("vod"){
        override fun toString(): String {
            return str
        }
    },
    QUICK_VOD("onairvod"){
        override fun toString(): String {
            return str
        }
    },
    TIME_MACHINE("timemachine"){
        override fun toString(): String {
            return str
        }
    },
    MOVIE("movie"){
        override fun toString(): String {
            return str
        }
    },
    BASEBALL_LIVE("baseballlive"){
        override fun toString(): String {
            return str
        }
    },
    BASEBALL_HIGHLIGHT("bbhl"){
        override fun toString(): String {
            return str
        }
    },
    BASEBALL_TIME_MACHINE("baseballtimemachine"){
        override fun toString(): String {
            return str
        }
    },

    UWV("uwv"){
        override fun toString(): String {
            return str
        }
    },
    LIVE_MULTI_CHANNEL("liveMultichannel"){
        override fun toString(): String {
            return str
        }
    };



    companion object {
        /**
         * Matches ignoring case against each str in declaration order, so "LIVE" gives LIVE and
         * "none" gives NONE; a null string never matches, and null or any unknown label falls back
         * to VOD rather than NONE.
         */
        fun findByString(str : String?) : ContentType {
            values().forEach {
                if (str?.lowercase().equals(it.str.lowercase())) {
                    return it
                }
            }

            return VOD
        }
    }
}
