/*
 * Carries the details of a favorite action on a channel or program. It turns them into a DMP
 * set-event named favorite, recorded under user, whose attributes are the shared common attributes
 * plus these fields.
 */
package com.quarania.wvbusiness.domain.model.log.dmp

/**
 * Every field defaults to null, so callers fill in only what the favorited item has.
 */
data class DmpFavoriteClickModel(
    val common: DmpCommonAttribute = DmpCommonAttribute(),
    val contentKind: String? = null,
    val channelId: String? = null,
    val channel: String? = null,
    val programId: String? = null,
    val programName: String? = null,
    val programLargeCategory: String? = null,
    val programMiddleCategory: String? = null,
    val castInfo: String? = null,
    val director: String? = null,
    val productionCompany: String? = null,
) {
    /**
     * Adds this map to the common attributes, so any shared key takes its value from this map.
     * Null fields stay in the map as null values and are not dropped.
     */
    fun toLogType(): DmpLogType.SetEvent =
        DmpLogType.SetEvent(
            DmpEventModel(
                eventType = "favorite",
                eventCategory = "user",
                eventAttributes = common.toAttributes() +
                    mapOf(
                        "favorite_type" to contentKind,
                        "channel_name" to channel,
                        "program_name" to programName,
                        "channel_id" to channelId,
                        "program_id" to programId,
                        "category_name_depth1" to programLargeCategory,
                        "category_name_depth2" to programMiddleCategory,
                        "cast" to castInfo,
                        "director" to director,
                        "production" to productionCompany,
                    ),
            ),
        )
}
