/*
 * Carries the properties of a click on a search result: the content fields of a content click plus
 * the two search fields. Every field except eventType defaults to null.
 */
package com.quarania.wvbusiness.domain.model.log.amplitude

data class AmplitudeSearchContentClickModel(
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
    val autoCompletionKeywords: String? = null,
    val searchKeyword: String? = null,
    val section: String? = null,
) : AmplitudeLogModel
