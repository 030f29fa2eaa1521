/*
 * Media event categories, numbered 1 to 6.
 */
package com.priterix.event

enum class MediaEventCategory(var code: Int, var string: String) {
    MISCELLANEOUS(1,"MISCELLANEOUS"),
    NETWORK(2,"NETWORK"),
    CONTENT(3,"CONTENT"),
    DECODER(4,"DECODER"),
    TRACK(5,"TRACK"),
    DRM(6,"DRM");

    companion object {
        /**
         * Scans the values in order by code; any unmatched code, such as 0 or 7, falls back to
         * MISCELLANEOUS instead of failing.
         */
        fun findByCode(code: Int): MediaEventCategory {
            for (v in MediaEventCategory.values()) {
                if (v.code == code) {
                    return v
                }
            }
            return MISCELLANEOUS
        }
    }
}
