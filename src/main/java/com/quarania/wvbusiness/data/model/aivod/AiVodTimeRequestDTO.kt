/*
 * Carries one channel id, which Gson writes under the key channel_id.
 */
package com.quarania.wvbusiness.data.model.aivod

import com.google.gson.annotations.SerializedName

data class AiVodTimeRequestDTO(
    @SerializedName("channel_id")
    val channelId: String,
)
