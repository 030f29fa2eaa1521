/*
 * Collects the key strings used in event attribute maps, such as the four ad keys that
 * DmpAdVideoModel adds to its attributes.
 */
package com.quarania.wvbusiness.domain.model.log.dmp

object DmpAttributeKey {
    /**
     * CHANNEL and CHANNEL_NAME are the same string, so setting both in one attribute map leaves a
     * single entry holding whichever value was added last.
     */
    const val CHANNEL = "channel_name"
    const val CHANNEL_ID = "channel_id"
    const val CHANNEL_NAME = "channel_name"
    const val EPISODE = "episode"
    const val EPISODE_ID = "episode_id"
    const val VIEWING_TIME = "viewing_time"
    const val VOD_TITLE = "vod_name"
    const val PROGRAM_ID = "program_id"
    const val PROGRAM_NAME = "program_name"
    const val DIRECTOR = "director"
    const val DISTRIBUTOR = "distributor"
    const val PRODUCTION_COMPANY = "production"
    const val ORIGINAL = "original"
    const val RATING = "view_rate"
    const val CAST_INFO = "cast"
    const val SEARCH_KEYWORD = "keyword"
    const val AD_KIND = "ads_type"
    const val MATERIAL_NAME = "creative_name"
    const val ADVERTISER_NAME = "advertiser_name"
    const val ADVERTISER_ID = "advertiser_id"
    const val CONTENT_KIND = "favorite_type"

    /**
     * Program categories use two depth-numbered keys, while live content has one category key.
     */
    const val PROGRAM_LARGE_CATEGORY = "category_name_depth1"
    const val PROGRAM_MIDDLE_CATEGORY = "category_name_depth2"
    const val LIVE_LARGE_CATEGORY = "live_category_name"
}
