/*
 * Play-click analytics event properties, flattened by AmplitudePropertyMapper into a snake_case
 * map.
 */
package com.quarania.wvbusiness.domain.model.log.amplitude

/**
 * Properties left null are skipped by Gson, so they are absent from the map rather than sent as
 * null.
 */
data class AmplitudePlayClickModel(
    override val eventType: String,
    val contentId: String? = null,
    val programId: String? = null,
    val title: String? = null,
    val episodeNumber: String? = null,
    val mediaType: String? = null,
    val isPurchaseRequired: Boolean? = null,
    val isOriginal: Boolean? = null,
    val cpName: String? = null,
    val cpId: String? = null,
    val channelName: String? = null,
    val channelId: String? = null,
    val section: String? = null,
    val subGenre: List<String>? = null
) : AmplitudeLogModel
