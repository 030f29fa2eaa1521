/*
 * Maps a digit code to an image position; unrecognized codes such as "3" resolve to CENTER.
 */
package com.quarania.domain.model

enum class ImagePositionOption(val code: String) {
    CENTER("0"),
    TOP("1"),
    BOTTOM("2"),
    LEFT("4"),
    RIGHT("8");

    companion object {
        fun findByCode(code: String): ImagePositionOption {
            return values().find { it.code.equals(code, true) }
                ?: CENTER
        }
    }
}
