/*
 * Maps a short code to an image effect, ignoring case; unknown codes fall back to NONE.
 */
package com.quarania.domain.model

enum class ImageEffectOption(val code: String) {
    NONE(""),
    IMAGE_BLUR("b"),
    WHITE_BACKGROUND("f");

    companion object {
        fun findByCode(code: String): ImageEffectOption {
            return values().find { it.code.equals(code, true) }
                ?: NONE
        }
    }
}
