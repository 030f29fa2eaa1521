/*
 * Defines a closed set of colors whose alpha, red, green and blue channels are stored as floats
 * from 0 to 1.
 */
package com.quarania.mediaplayer.model

sealed class Color(
    val alpha: Float,
    val red: Float,
    val green: Float,
    val blue: Float,
) {
    /**
     * Each channel goes through toFloatValue, so 255 becomes 1f and 0 becomes 0f.
     */
    private constructor(alpha: Int, red: Int, green: Int, blue: Int) : this(
        alpha = alpha.toFloatValue(),
        red = red.toFloatValue(),
        green = green.toFloatValue(),
        blue = blue.toFloatValue(),
    )

    class WHITE : Color(255, 255, 255, 255)
    class BLACK : Color(255, 0, 0, 0)
    class TRANSPARENT : Color(0, 0, 0, 0)
}
