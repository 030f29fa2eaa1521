/*
 * Lists share targets, each with a short label and a longer description.
 */
package com.quarania.domain.model

/**
 * SNS 공유시 타입
 * */
enum class SnsShareType(
    val text: String,
    val description: String
) {
    KAKAO("카카오톡", "카카오 공유하기"),
    FACEBOOK("페이스북", "페이스북 공유하기"),
    TWITTER("X(트위터)", "트위터 공유하기"),
    LINK_COPY("링크 복사", "링크 복사")
}
