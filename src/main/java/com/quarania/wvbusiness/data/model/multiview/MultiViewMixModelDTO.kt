/*
 * Holds one multi-view mix as Gson maps it from snake_case JSON keys; every field defaults to
 * null, so any key may be missing.
 */
package com.quarania.wvbusiness.data.model.multiview

import com.google.gson.annotations.SerializedName

data class MultiViewMixModelDTO(
    @SerializedName("channel_id") val channelId: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("index") val index: Int? = null,
    @SerializedName("width") val width: Int? = null,
    @SerializedName("height") val height: Int? = null,
    @SerializedName("channel_list") val channelList: List<MultiChannelModelDTO>? = null,
)
