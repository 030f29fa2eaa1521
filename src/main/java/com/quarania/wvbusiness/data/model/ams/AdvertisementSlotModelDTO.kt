/*
 * Gson model for one ad slot: its type, background, display time, media URLs and tracking URLs,
 * read from snake_case JSON keys.
 */
package com.quarania.wvbusiness.data.model.ams

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.quarania.wvbusiness.definition.AdvertisementType
import com.quarania.wvbusiness.extension.AdvertisementTypeDeserializer

data class AdvertisementSlotModelDTO(
    @JsonAdapter(AdvertisementTypeDeserializer::class)
    @SerializedName("type")
    val type: AdvertisementType?,
    @SerializedName("bg_color")
    val bgColor: String?,
    @SerializedName("display_duration_ms")
    val displayDurationMs: Long?,
    @SerializedName("bg_image_url")
    val bgImageUrl: BgImageModelDTO?,
    @SerializedName("thumbnail_image_url")
    val thumbnailImageUrl: String?,
    @SerializedName("video_url")
    val videoUrl: String?,
    @SerializedName("video_click_url")
    val videoClickUrl: String?,
    @SerializedName("tracking_events")
    val trackingEvents: TrackingEventModelDTO?
)
