package com.quarania.chat.data.model

/**
 * 공지 정보.
 */
data class TalkNotice(
    val text: String,
    val buttonText: String? = null,
    val mobileUrl: String? = null
)
