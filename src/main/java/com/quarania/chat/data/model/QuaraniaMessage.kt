package com.quarania.chat.data.model

/**
 * 메시지 데이터 모델.
 */
data class QuaraniaMessage(
    val id: String,
    val text: String,
    val createdAt: String,
    val senderName: String,
    val isMine: Boolean,
    val isReportDisabled: Boolean,
    val userType: String,
    val profileColor: String?,
    val badgeImage: String?
)
