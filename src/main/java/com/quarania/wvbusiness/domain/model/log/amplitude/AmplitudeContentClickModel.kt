/*
 * Carries the properties of a content-click analytics event. Every field except eventType defaults
 * to null, so callers set only what applies.
 */
package com.quarania.wvbusiness.domain.model.log.amplitude

/**
 * As a data class, it compares instances by field values and supports copy() for variants.
 */
data class AmplitudeContentClickModel(
    override val eventType: String,
    val contentId: String? = null,
    val programId: String? = null,
    val title: String? = null,
    val subGenre: List<String>? = null,
    val mediaType: String? = null,
    val isPurchaseRequired: Boolean? = null,
    val isOriginal: Boolean? = null,
    val cpName: String? = null,
    val cpId: String? = null,
    val channelName: String? = null,
    val channelId: String? = null,
    val section: String? = null,
) : AmplitudeLogModel
