/*
 * Pairs each track category with an integer code and a display label, and maps codes back to
 * labels.
 */
package com.priterix.player.utils

enum class TrackType(var value: Int, var str: String) {
    NONE(-2, "NONE"),
    UNKNOWN(-1, "UNKNOWN"),
    DEFAULT(0, "DEFAULT"),
    AUDIO(1, "AUDIO"),
    VIDEO(2, "VIDEO"),
    TEXT(3, "TEXT"),
    IMAGE(4, "IMAGE"),
    METADATA(5, "METADATA"),
    CAMERA_MOTION(6, "CAMERA_MOTION");

    companion object {
        /**
         * Linear search over all entries; a code with no entry, such as 7, yields "NONE".
         */
        fun getStrFromValue(value: Int): String {
            for (s in values()) {
                if (value == s.value)
                    return s.str
            }
            return NONE.str
        }
    }
}
