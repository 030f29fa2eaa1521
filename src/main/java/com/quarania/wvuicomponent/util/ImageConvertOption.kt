/*
 * Maps legacy image convert codes to enum values; findByCode matches the code case-insensitively
 * and falls back to NONE for any unknown code.
 */
package com.quarania.wvuicomponent.util

/**
 * 레거시 이미지 변환 옵션
 */
enum class ImageConvertOption(val code: String) {
    NONE(""),                    //default
    RESIZE("1"),                 //resize
    CROP("2"),                   //crop
    EXTENSION("3")               //extension
    ;

    companion object {
        fun findByCode(code: String): ImageConvertOption {
            return values().find { it.code.equals(code, true) } ?: NONE
        }
    }
}
