/*
 * Describes a button's cover colour, texts and confirmation dialog as parsed by Gson. It also
 * picks the click and navigation events out of eventList. Each event property scans the list on
 * first read and keeps the first match of its type in its backing field. Later reads return the
 * kept value.
 */
package kr.co.garmelix.pooqV2.data.model.band

import com.google.gson.annotations.SerializedName

import kr.co.garmelix.pooqV2.remote.model.EventListDto

data class ButtonInfoDto(
    @SerializedName("cover_color")
    val coverColor: String = "",
    @SerializedName("destination")
    val destination: TitleDto = TitleDto(),
    @SerializedName("action")
    val action: TitleDto = TitleDto(),
    @SerializedName("guide")
    val guide: TitleDto = TitleDto(),
    @SerializedName("notice")
    val notice: TitleDto = TitleDto(),
    @SerializedName("confirmation")
    val confirmation: Confirmation = Confirmation(),
    @SerializedName("event_list")
    var eventList: List<EventListDto>? = null
) {
    /**
     * Returns the first event whose type is "on-click". Once one is found it is kept, so later
     * changes to eventList go unseen. A miss keeps null and scans again on the next read.
     */
    var onClickEvent: EventListDto? = null
        get() {
            // A kept event skips the scan entirely.
            field?.let {
                return field
            } ?: run {
                eventList?.let {
                    for (value in it) {
                        if (value.type == "on-click") {
                            field = value
                            return field
                        }
                    }
                }
                // Reached when eventList is null or has no "on-click" entry, so this returns null.
                return field
            }
        }
        /**
         * Only the getter fills the cache.
         */
        private set

    /**
     * Works like onClickEvent but matches type "on-navigation". Its value is kept separately.
     */
    var onNavigationEvent: EventListDto? = null
        get() {
            field?.let {
                return field
            } ?: run {
                eventList?.let {
                    for (value in it) {
                        if (value.type == "on-navigation") {
                            field = value
                            return field
                        }
                    }
                }
                return field
            }
        }
        private set

    /**
     * All confirmation settings are strings, including use and priority.
     */
    data class Confirmation(
        @SerializedName("use")
        val use: String = "",
        @SerializedName("priority")
        val priority: String = "",
        @SerializedName("bg_url")
        val bgUrl: String = "",
        @SerializedName("guide_title")
        val guideTitle: String = "",
        @SerializedName("guide_text")
        val guideText: String = "",
        @SerializedName("guide_icon")
        val guideIcon: String = "",
        @SerializedName("positive")
        val positive: String = "",
        @SerializedName("negative")
        val negative: String = ""
    )
}
