package com.quarania.wvuicomponent.util

/**
 * 레거시 이미지 위치 옵션
 */
enum class ImagePositionOption(val code: String) {
    CENTER("0"),        //Center (default)
    TOP("1"),           //Top
    BOTTOM("2"),        //Bottom
    LEFT("4"),          //Left
    RIGHT("8")          //Right
    ;

    companion object {
        fun findByCode(code: String): ImagePositionOption {
            // Matching ignores case; any code not listed here, such as "3", falls back to CENTER.
            return values().find { it.code.equals(code, true) } ?: CENTER
        }
    }
}
