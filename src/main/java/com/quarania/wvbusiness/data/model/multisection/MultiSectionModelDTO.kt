/*
 * Describes one section record that Gson builds from JSON. Most fields map directly from their
 * serialized keys, and eventlist nests EventModelDTO items. Four fields go through the adapter
 * class named in their @JsonAdapter annotation instead of Gson's own conversion, so their Kotlin
 * types are whatever those adapters return. The record is immutable once built, so callers only
 * read its fields.
 */
package com.quarania.wvbusiness.data.model.multisection

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.quarania.wvbusiness.data.model.band.EventModelDTO
import com.quarania.wvbusiness.extension.LogTimeStampAdapter
import com.quarania.wvbusiness.extension.StringToIntegerDeserializer
import com.quarania.wvbusiness.extension.YNConvertAdapter

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor that Gson can
 * use. A key missing from the JSON then leaves null for strings and the event list, 0 for index,
 * count and both dates, and false for isVsbCount.
 */
data class MultiSectionModelDTO(
    @SerializedName("note") val note: String? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("index") val index: Int = 0,
    @SerializedName("force_refresh") val forceRefresh: String? = null,
    @SerializedName("cell_type") val cellType: String? = null,
    @SerializedName("content_type") val contentType: String? = null,
    @SerializedName("bg_color") val bgColor: String? = null,
    @SerializedName("bg_image") val bgImage: String? = null,
    @SerializedName("icon") val icon: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("whitelist") val whiteList: String? = null,
    @SerializedName("eventlist") val eventList: List<EventModelDTO>? = null,

    @SerializedName("display_start_dt")
    @com.google.gson.annotations.JsonAdapter(LogTimeStampAdapter::class)
    val displayStartDt: Long = 0,

    @SerializedName("display_end_dt")
    @com.google.gson.annotations.JsonAdapter(LogTimeStampAdapter::class)
    val displayEndDt: Long = 0,

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("isvsbcount")
    @com.google.gson.annotations.JsonAdapter(YNConvertAdapter::class)
    val isVsbCount: Boolean = false,

    @com.google.gson.annotations.SerializedName("count")
    @com.google.gson.annotations.JsonAdapter(StringToIntegerDeserializer::class)
    val count: Int = 0
)
