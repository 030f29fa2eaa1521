/*
 * Pairs each genre with a two-digit code and a Korean display title, except VARIETY, which has an
 * empty code.
 */
package com.quarania.domain.model

enum class GenreType(val code: String, val title: String) {
    DRAMA("01", "드라마"),
    ENTERTAINMENT("02", "예능"),
    INFO("03", "시사교양"),
    VARIETY("", "버라이어티"),
    SPORTS("05", "스포츠"),
    KIDS("06", "키즈"),
    ANIMATION("08", "애니메이션"),
    ABROAD_SERIES("09", "해외시리즈"),
    CREATOR("12", "크리에이터"),
    ADULT("90", "성인(19)")
}
