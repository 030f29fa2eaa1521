/*
 * Carries the details of one event banner, with every field, dates and status included, held as a
 * string.
 */
package kr.co.garmelix.pooq.remote.model

data class EventBannerInfoDto(
    val eventid: String,
    val eventtitle: String,
    val gift: String,
    val bannerimage: String,
    val description: String,
    val playtime: String,
    val announcementdate: String,
    val startdate: String,
    val enddate: String,
    val status: String
)
