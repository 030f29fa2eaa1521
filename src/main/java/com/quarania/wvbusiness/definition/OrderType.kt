/*
 * Sort orders keyed by request string. findByType matches ignoring case and returns SCORE for
 * anything unmatched, so "Title" gives TITLE and "rating" gives SCORE.
 */
package com.quarania.wvbusiness.definition

enum class OrderType(val type: String) {
    NEW("new"), //최신순
    OLD("old"), //오래된순
    SCORE("score"), //인기순
    VIEW_TIME("viewtime"), //시청시간순
    TITLE("title"), //제목순
    RELEASE("release"), //출시순
    ;

    companion object {
        fun findByType(type: String): OrderType {
            return values().firstOrNull { it.type.equals(type, true) } ?: SCORE
        }
    }
}
