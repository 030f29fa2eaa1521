/*
 * Holds the event banner fields as plain strings, each required at construction with no default.
 */
package kr.co.garmelix.pooqV2.remote.model

data class EventBannerInfoDto(
    val eventid : String,
    val eventtitle : String,
    val gift: String,
    val bannerimage: String,
    val description: String,
    val playtime: String,
    val announcementdate: String,
    val startdate: String,
    val enddate: String,
    val status: String

)
