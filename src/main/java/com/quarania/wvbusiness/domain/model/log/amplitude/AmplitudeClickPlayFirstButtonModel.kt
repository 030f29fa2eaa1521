/*
 * Holds the fields of one Amplitude log event and implements AmplitudeLogModel through its
 * overriding eventType.
 */
package com.quarania.wvbusiness.domain.model.log.amplitude

/**
 * Only eventType must be given; every other property defaults to null, and subGenre holds a list
 * of strings.
 */
data class AmplitudeClickPlayFirstButtonModel(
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
