/*
 * Groups a nullable list of EventBannerInfoDto with pagecount and count, both kept as strings.
 */
package kr.co.garmelix.pooq.remote.model

data class EventBannerInfoResultDto(
    val pagecount: String,
    val count: String,
    val list: List<EventBannerInfoDto>?
) {

}
