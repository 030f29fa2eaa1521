package com.quarania.wvuicomponent.util

/**
 * 레거시 이미지 보정 옵션
 */
enum class ImageEffectOption(val code: String) {
    NONE(""),               //default
    IMAGE_BLUR("b"),        //image blur
    WHITE_BACKGROUND("f")   //white background
    ;

    companion object {
        fun findByCode(code: String): ImageEffectOption {
            // Matching ignores case, so "B" gives IMAGE_BLUR; unknown codes give NONE.
            return values().find { it.code.equals(code, true) } ?: NONE
        }
    }
}
