/*
 * Keeps the channel's live tag as a raw string, null when missing.
 */
package com.quarania.wvbusiness.data.model.multiview

import com.google.gson.annotations.SerializedName

data class MultiChannelTagModelDTO(
    @SerializedName("live")
    val live: String? = null
)
