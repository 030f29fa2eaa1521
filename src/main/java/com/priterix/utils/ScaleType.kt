package com.priterix.utils

import java.util.Locale

/**
 * Available video scaling modes.
 *
 * @property value Integer value of the enumeration.
 * @property str String label based on the value used by the backend.
 */
enum class ScaleType(val value: Int, val str: String) {
    /**
     * No scaling is applied.
     */
    NONE(0, "NONE"),

    /**
     * The video is scaled off its aspect ratio in order just to fit all of the way within its
     * container. There may be blank areas of the container left outside the bounds of the video as
     * a result.
     */
    ASPECT_FIT(1, "origin") {
        // The three scaling entries print their backend label. NONE keeps the default enum name,
        // which equals its label anyway.
        override fun toString() = str
    },

    /**
     * The video is scale to entirely fill its container, ignoring its aspect ratio.
     */
    SCREEN_FILL(2, "span") {
        override fun toString() = str
    },

    /**
     * The video is scale to completely fill its container, but still preserving its aspect ratio.
     * Parts of the video may be clipped to fill the available space, acting as a 'zoom in' effect
     * removing unwanted color strips from the image.
     */
    ASPECT_FILL(3, "crop") {
        override fun toString() = str
    },
    /**
     * The semicolon ends the entry list so the companion object can follow.
     */
    ;

    companion object {
        /**
         * Returns a ScaleType object for the given value string.
         * If it encounters a value that it doesn't recognize, it
         * will return [ASPECT_FIT] by default.
         *
         * @param str value type in String
         * */
        fun parse(str: String): ScaleType {
            for (x in entries) {
                // Matching ignores case and uses Locale.ROOT, so the device locale does not change
                // it. "CROP" parses to ASPECT_FILL.
                if (str.lowercase(Locale.ROOT) ==
                    x.str.lowercase(Locale.ROOT)
                ) {
                    return x
                }
            }
            // Unknown or empty input falls back to ASPECT_FIT, not NONE.
            return ASPECT_FIT
        }
    }
}
