package com.quarania.wvbusiness.definition

/**
 * TRACED_HOSTS is a read-only List; adding a host means editing this declaration.
 */
object BrazeConstants {
    // Braze 추적 대상 호스트 목록.
    val TRACED_HOSTS: List<String> = listOf(
        "apis.service.example",
        "haystack.service.example",
        "qa-haystack.service.example",      // QA 환경
        "dev-haystack.service.example",     // 개발 환경
    )
}
