/*
 * Play-complete analytics event properties, flattened into a snake_case map by
 * AmplitudePropertyMapper like the play-click model.
 */
package com.quarania.wvbusiness.domain.model.log.amplitude

/**
 * After the mapper's JSON round-trip, watchDuration arrives as a Double: 90 becomes 90.0.
 */
data class AmplitudePlayCompleteModel(
    override val eventType: String,
    val contentId: String? = null,
    val programId: String? = null,
    val title: String? = null,
    val subGenre: List<String>? = null,
    val isPurchaseRequired: Boolean? = null,
    val isOriginal: Boolean? = null,
    val cpName: String? = null,
    val cpId: String? = null,
    val channelName: String? = null,
    val channelId: String? = null,
    val mediaType: String? = null,
    val episodeNumber: String? = null,
    val watchDuration: Number? = null,
    val section: String? = null
) : AmplitudeLogModel
