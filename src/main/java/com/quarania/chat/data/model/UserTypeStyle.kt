package com.quarania.chat.data.model

/**
 * 사용자 유형별 스타일 정보.
 */
data class UserTypeStyle(
    val userType: String,
    val profileColor: String?,
    val badgeImage: String?
)
