/*
 * Wraps the list found under the JSON key channel_list; null when absent.
 */
package com.quarania.wvbusiness.data.model.multiview

import com.google.gson.annotations.SerializedName

data class MultiChannelDataDTO(
    @SerializedName("channel_list")
    val channelList: List<MultiChannelModelDTO>? = null
)
