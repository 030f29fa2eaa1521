package com.quarania.catalog.logging

/**
 * 배너 클릭 Amplitude 로깅에 필요한 공통 속성.
 */
data class CatalogBannerLogData(
    val bannerName: String?,
    val bannerRank: Int?,
    val contentId: String?,
    val title: String?,
    val isPurchaseRequired: Boolean,
    val isOriginal: Boolean,
    val channelName: String?,
)
