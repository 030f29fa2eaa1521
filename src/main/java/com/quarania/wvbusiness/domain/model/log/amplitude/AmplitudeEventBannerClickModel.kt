/*
 * Records a banner click. bannerRank takes any Number, and everything except eventType may be left
 * null.
 */
package com.quarania.wvbusiness.domain.model.log.amplitude

data class AmplitudeEventBannerClickModel(
    override val eventType: String,
    val bannerName: String? = null,
    val bannerRank: Number? = null,
    val promotionName: String? = null,
    val promotionId: String? = null,
) : AmplitudeLogModel
