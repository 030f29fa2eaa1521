/*
 * Holds the attributes of one finished VOD viewing and turns them into a "view_end" event on the
 * "vod" screen for DMP logging. Each field maps to one fixed attribute key, and every field is
 * optional.
 */
package com.quarania.wvbusiness.domain.model.log.dmp

/**
 * VOD 시청 로그
 */
data class DmpVodViewingModel(
    val common: DmpCommonAttribute = DmpCommonAttribute(),

    // 시청등급
    val rating: String? = null,

    // 프로그램 대분류 카테고리
    val programLargeCategory: String? = null,
    // 프로그램 중분류 카테고리
    val programMiddleCategory: String? = null,

    // 오리지널 여부
    val original: String? = null,
    // 회차
    val episode: String? = null,
    // 제작사
    val productionCompany: String? = null,
    // 배급사
    val distributor: String? = null,
    // 프로그램 id
    val programId: String? = null,
    // 회차 id
    val episodeId: String? = null,
    // VOD 이름
    val vodTitle: String? = null,
    val viewingTimeMinutes: Int? = null,
) {
    /**
     * Builds the event's attributes by adding these entries to the common ones. On a key clash,
     * the entry from this map wins. Null fields are not dropped: they stay in the map as null
     * values.
     */
    fun toLogType(): DmpLogType.SetEvent {
        return DmpLogType.SetEvent(
            DmpEventModel(
                eventType = "view_end",
                eventCategory = "vod",
                eventAttributes = common.toAttributes() + mapOf(
                    "view_rate" to rating.toDmpRatingCode(),
                    "category_name_depth1" to programLargeCategory,
                    "category_name_depth2" to programMiddleCategory,
                    "original" to original,
                    "episode" to episode,
                    "production" to productionCompany,
                    "distributor" to distributor,
                    "program_id" to programId,
                    "episode_id" to episodeId,
                    "vod_name" to vodTitle,
                    "viewing_time" to viewingTimeMinutes,
                ),
            ),
        )
    }
}
