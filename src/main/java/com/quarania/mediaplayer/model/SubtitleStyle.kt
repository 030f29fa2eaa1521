/*
 * Holds a subtitle appearance that cannot change once built. Builder starts from defaults, and
 * each setter replaces one value and returns the same builder for chaining. build then copies the
 * current values into a new SubtitleStyle.
 */
package com.quarania.mediaplayer.model

class SubtitleStyle private constructor(
    builder: Builder,
) {
    val fractionalTextSize: Float = builder.fractionalTextSize
    val backgroundColor: Color = builder.backgroundColor
    val textColor: Color = builder.textColor
    val textBackgroundColor: Color = builder.textBackgroundColor

    class Builder {
        internal var fractionalTextSize = 0.05f
        internal var backgroundColor: Color = Color.TRANSPARENT()
        internal var textColor: Color = Color.WHITE()
        internal var textBackgroundColor: Color = Color.BLACK()

        fun setFractionalTextSize(fraction: Float): Builder {
            // The range is inclusive, so 0 and 1 pass. A value of 1.5 throws and keeps the earlier
            // size.
            fractionalTextSize = if (fraction in 0f..1f) {
                fraction
            } else {
                throw IllegalArgumentException("Fractional text size must be between 0 and 1")
            }

            return this
        }

        fun setBackgroundColor(color: Color): Builder {
            backgroundColor = color
            return this
        }

        fun setTextColor(color: Color): Builder {
            textColor = color
            return this
        }

        fun setTextBackgroundColor(color: Color): Builder {
            textBackgroundColor = color
            return this
        }

        /**
         * Styles built earlier keep their values, because each field is copied at construction.
         */
        fun build() = SubtitleStyle(this)
    }
}
