/*
 * Tracking URL lists for each ad event: impression, click, and video start, quartiles and
 * completion.
 */
package com.quarania.wvbusiness.data.model.ams

import com.google.gson.annotations.SerializedName

/**
 * Each event maps to a JSON array, so one event can carry several URLs, or null when absent.
 */
data class TrackingEventModelDTO(
    @SerializedName("impression")
    val impression: List<String>?,
    @SerializedName("start")
    val start: List<String>?,
    @SerializedName("first_quartile")
    val firstQuartile: List<String>?,
    @SerializedName("midpoint")
    val midpoint: List<String>?,
    @SerializedName("third_quartile")
    val thirdQuartile: List<String>?,
    @SerializedName("complete")
    val complete: List<String>?,
    @SerializedName("click")
    val click: List<String>?
)
