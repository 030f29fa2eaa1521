/*
 * Holds two non-null Long values that Gson maps from the JSON keys duration and endtimeduration,
 * with each read through StringToLongDeserializer.
 */
package com.quarania.wvbusiness.data.model.playback

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.quarania.wvbusiness.extension.StringToLongDeserializer

data class OnAirStreamInfoModelDTO(
    @SerializedName("duration")
    @JsonAdapter(StringToLongDeserializer::class)
    val duration: Long,
    @SerializedName("endtimeduration")
    @JsonAdapter(StringToLongDeserializer::class)
    val endTimeDuration: Long
)
