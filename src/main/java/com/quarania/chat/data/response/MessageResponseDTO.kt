/*
 * Describes one chat message as Gson maps it; id, text, status and create_ts are required strings,
 * while anonymous_id and name are optional.
 */
package com.quarania.chat.data.response

import com.google.gson.annotations.SerializedName

/**
 * createdAt reads the create_ts key as a raw string.
 */
data class MessageResponseDTO(
    @SerializedName("message_id") val messageId: String,
    @SerializedName("anonymous_id") val anonymousId: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("text") val text: String,
    @SerializedName("status") val status: String,
    @SerializedName("is_report_disabled") val isReportDisabled: Boolean = false,
    @SerializedName("user_type") val userType: String = "",
    @SerializedName("create_ts") val createdAt: String
)
