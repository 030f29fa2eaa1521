package com.quarania.wvbusiness.definition

enum class AgeTagType(val type: String) {
    /**
     * 19금 콘텐츠
     */
    ADULT("adult"),

    /**
     * 19세 콘텐츠
     */
    AGE_19("19"),

    /**
     * 제한 없는 콘텐츠
     */
    NONE("none");

    companion object {
        /**
         * Case-sensitive, unlike the parcelable tag types, so "Adult" falls back to NONE.
         */
        fun findByType(type: String): AgeTagType =
            entries.firstOrNull { it.type == type } ?: NONE
    }
}
