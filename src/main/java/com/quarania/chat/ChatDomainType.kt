package com.quarania.chat

/**
 * 채팅이 사용할 서버 도메인 환경이다.
 *
 * @property domainName 환경 고유 이름이다.
 * @property urlPrefix 환경별 URL prefix다.
 */
public enum class ChatDomainType(
    public val domainName: String,
    public val urlPrefix: String
) {
    /** 개발 도메인 환경. */
    DEV("dev", "dev-"),

    /** QA 도메인 환경. */
    QA("qa", "qa-"),

    /** 릴리즈 도메인 환경. */
    RELEASE("release", "")
}
