package com.quarania.domain.model

/**
 * 이미지 변환 옵션
 *
 * @property code [NONE]빈문자열, [RESIZE:1], [CROP:2], [EXTENSION:3]
 */
enum class ImageConvertOption(val code: String) {
    NONE(""),
    RESIZE("1"),
    CROP("2"),
    EXTENSION("3");

    companion object {
        /**
         * Case-insensitive; codes not listed fall back to NONE, e.g. "4" gives NONE.
         */
        fun findByCode(code: String): ImageConvertOption {
            return values().find { it.code.equals(code, true) } ?: NONE
        }
    }
}
