@file:JvmName("ColorKt")

package com.quarania.mediaplayer.model

/**
 * Values of 255 and above become 1f; negative values are not clamped.
 */
internal fun Int.toFloatValue(): Float {
    // Check if input color channel value is greater than max value, return 1 if true
    if (this >= 255) {
        return 1f
    }

    // Convert color channel value between 0-255 to scalar value between 0-1
    return this / 255f
}
