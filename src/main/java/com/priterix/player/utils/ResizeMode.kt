/*
 * Lists two resize modes, fit and crop, each with a code and a short label.
 */
package com.priterix.player.utils

enum class ResizeMode(val value: Int, var str: String) {
    SCALE_TO_FIT(0, "FIT"),
    SCALE_TO_FIT_WITH_CROPPING(1, "CROP");
}
