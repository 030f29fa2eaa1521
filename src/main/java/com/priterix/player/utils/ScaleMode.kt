/*
 * Lists five scale modes with codes 0 to 4, each paired with its name.
 */
package com.priterix.player.utils

enum class ScaleMode(val value: Int, var str: String) {
    FIT(0, "FIT"),
    FIXED_WIDTH(1, "FIXED_WIDTH"),
    FIXED_HEIGHT(2, "FIXED_HEIGHT"),
    FILL(3, "FILL"),
    ZOOM(4, "ZOOM");
}
