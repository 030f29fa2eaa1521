/*
 * Describes a finished live viewing session and turns it into a view_end DMP set-event recorded
 * under live. The event joins the common attributes with channel, category, rating and minutes
 * watched.
 */
package com.quarania.wvbusiness.domain.model.log.dmp

data class DmpLiveViewingModel(
    val common: DmpCommonAttribute = DmpCommonAttribute(),
    val liveLargeCategory: String? = null,
    val rating: String? = null,
    val channelName: String? = null,
    val channelId: String? = null,
    val viewingTimeMinutes: Int? = null,
) {
    /**
     * The rating text is sent as a numeric code from toDmpRatingCode, so a missing or unreadable
     * rating becomes a null view_rate.
     */
    fun toLogType(): DmpLogType.SetEvent =
        DmpLogType.SetEvent(
            DmpEventModel(
                eventType = "view_end",
                eventCategory = "live",
                eventAttributes = common.toAttributes() +
                    mapOf(
                        "live_category_name" to liveLargeCategory,
                        "view_rate" to rating.toDmpRatingCode(),
                        "channel_name" to channelName,
                        "channel_id" to channelId,
                        "viewing_time" to viewingTimeMinutes,
                    ),
            ),
        )
}
