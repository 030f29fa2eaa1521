/*
 * Holds the talk settings that Gson reads from snake_case keys, where the style list and the
 * notice may be absent and then default to null.
 */
package com.quarania.chat.data.response

import com.google.gson.annotations.SerializedName

internal data class TalkResponseDTO(
    @SerializedName("talk_id")
    val talkId: String,
    @SerializedName("status")
    val status: String,
    @SerializedName("polling_interval")
    val pollingInterval: Int,
    @SerializedName("limit")
    val limit: Int,
    @SerializedName("user_type_styles")
    val userTypeStyles: List<UserTypeStyleResponseDTO>? = null,
    @SerializedName("notice")
    val notice: TalkNoticeResponseDTO? = null,
)
