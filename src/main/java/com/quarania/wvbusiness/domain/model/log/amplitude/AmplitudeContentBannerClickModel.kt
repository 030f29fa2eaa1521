/*
 * Content banner click log event, recording the banner, its rank, and details of the linked
 * content and channel.
 */
package com.quarania.wvbusiness.domain.model.log.amplitude

/**
 * All fields besides eventType default to null; subGenre takes a list of values.
 */
data class AmplitudeContentBannerClickModel(
    override val eventType: String,
    val bannerName: String? = null,
    val bannerRank: Number? = null,
    val contentId: String? = null,
    val programId: String? = null,
    val title: String? = null,
    val subGenre: List<String>? = null,
    val isPurchaseRequired: Boolean? = null,
    val isOriginal: Boolean? = null, // 원본 컨텐츠 여부
    val cpName: String? = null,
    val cpId: String? = null,
    val channelName: String? = null,
    val channelId: String? = null,
    val section: String? = null
) : AmplitudeLogModel
