/*
 * Holds the single preview mode, with code 1 and string "preview".
 */
package com.priterix.player.utils

enum class PreviewMode(var value: Int, var str: String) {
    PREVIEW(1, "preview")
}
