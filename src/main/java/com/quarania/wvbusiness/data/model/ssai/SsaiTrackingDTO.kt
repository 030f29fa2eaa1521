/*
 * Top of a tracking reply: its list of avails plus a nextToken string.
 */
package com.quarania.wvbusiness.data.model.ssai

import com.google.gson.annotations.SerializedName

data class SsaiTrackingDTO (
    @SerializedName(value = "avails") val avails: List<SsaiAvailDTO>?,
    @SerializedName(value = "nextToken") val nextToken: String?,
)
