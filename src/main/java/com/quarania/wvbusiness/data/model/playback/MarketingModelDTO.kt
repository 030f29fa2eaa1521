/*
 * Carries the marketing button label and message text read from JSON, each left null when its key
 * is absent.
 */
package com.quarania.wvbusiness.data.model.playback

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class MarketingModelDTO(
    @Expose @SerializedName("marketingbtn") val marketingBtn: String?,
    @Expose @SerializedName("marketingmsg") val marketingMsg: String?
)
