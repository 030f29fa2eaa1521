/*
 * Maps each scaling mode to a code value and a display name.
 */
package com.quarania.wavveplayer.toolkit

enum class ScaleType(val value: String, val typeName: String) {
    NONE("none", "none"),
    ASPECT_FIT("1", "origin"),
    SCREEN_FILL("2", "span"),
    ASPECT_FILL("3", "crop");

    companion object {
        /**
         * Compares the input with each constant's name, because toString is not overridden here.
         * "SCREEN_FILL" gives SCREEN_FILL, and any unmatched string falls back to ASPECT_FIT.
         */
        fun findByValue(toString: String): ScaleType {
            return values().firstOrNull { toString == it.toString() } ?: ASPECT_FIT
        }
    }
}
