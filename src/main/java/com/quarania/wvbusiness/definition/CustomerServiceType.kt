package com.quarania.wvbusiness.definition

/**
 * Unlike ContentType, no string-to-constant lookup is defined here.
 */
enum class CustomerServiceType(val type: String) {
    NOTICE("notice"), // 공지사항
    FAQ("faq"), // 자주 묻는 질문
}
