/*
 * Two scaling modes, each with a code and a short label.
 */
package com.priterix.player.utils

enum class PlayerScaleMode(val value: Int , var str : String) {
    SCALE_TO_FIT(0, "FIT"),
    SCALE_TO_FIT_WITH_CROPPING (1, "CROP")
}
