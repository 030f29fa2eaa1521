/*
 * Pairs each landing tab with a lookup keyword and a display title.
 */
package com.quarania.domain.model

enum class LandingTabType(val keyword: String, val title: String) {
    NONE("none", ""),
    EPISODE("episode", "에피소드"),
    RELATED("related", "관련영상"),
    RECOMMEND("recommend", "추천"),
    SERIES("series", "시리즈"),
    ALL_CHANNEL("channel", "전체채널");

    companion object {
        /**
         * Case-insensitive, so "Channel" gives ALL_CHANNEL; unmatched keywords give NONE.
         */
        fun findByKeyword(keyword: String): LandingTabType {
            return values().find { it.keyword.equals(keyword, true) }
                ?: NONE
        }
    }
}
