/*
 * Immutable chat message for display; type defaults to Other, reporting stays enabled, and colour
 * and badge are optional.
 */
package com.quarania.chat.presentation.model

data class UiMessage(
    val id: String,
    val text: String,
    val createdAt: String,
    val sender: String,
    val type: MessageType = MessageType.Other,
    val isReportDisabled: Boolean = false,
    val profileColor: String? = null,
    val badgeImage: String? = null,
)
