/*
 * Describes one ad in an ad tracking reply as Gson reads it; its start time and duration are in
 * seconds.
 */
package com.quarania.wvbusiness.data.model.ssai

import com.google.gson.annotations.SerializedName

data class SsaiAdDTO (
     @SerializedName(value = "adId") val adId: String?,
     @SerializedName(value = "adTitle") val adTitle: String?,
     @SerializedName(value = "adProgramDateTime") val adProgramDateTime: String?,
     @SerializedName(value = "durationInSeconds") val durationInSeconds: Double?,
     @SerializedName(value = "startTimeInSeconds") val startTimeInSeconds: Double?,
     @SerializedName(value = "creativeSequence") val creativeSequence: String?,
     @SerializedName(value = "trackingEvents") val trackingEvents: List<SsaiTrackingEventDTO>? = null
)
