/*
 * Gives each summary section a title and an order from 1 to 7.
 */
package com.quarania.domain.model

/**
 * 컨텐츠 공통 요약 정보 타입
 * */
enum class SummaryType(
    val order: Int,
    val title:String
) {
    INFO(1, "개요"),
    GENRE(2, "장르"),
    ACTORS(3, "출연"),
    DIRECTORS(4, "감독"),
    WRITERS(5, "작가"),
    GRADE(6, "등급"),
    HARMS(7, "내용정보");
}
