/*
 * Maps a button's JSON, through Gson field names, to a colour, four TitleDto sections,
 * confirmation settings and an optional event list. Two lazy getters search eventList by type and
 * cache the first match, so callers read events without filtering the list themselves.
 */
package kr.co.garmelix.pooqV2.cloverfield.api.data.band

import com.google.gson.annotations.SerializedName
import kr.co.garmelix.pooq.remote.model.EventListDto

data class ButtonInfoDto(
    @SerializedName("cover_color") val coverColor: String = "",
    @SerializedName("destination") val destination: TitleDto = TitleDto(),
    @SerializedName("action") val action: TitleDto = TitleDto(),
    @SerializedName("guide") val guide: TitleDto = TitleDto(),
    @SerializedName("notice") val notice: TitleDto = TitleDto(),
    @SerializedName("confirmation") val confirmation: Confirmation = Confirmation(),
    @SerializedName("event_list") var eventList: List<EventListDto>? = null
){
    // Cached lookup of the first "on-click" entry in eventList
    var onClickEvent: EventListDto? = null
        get() {
            // A null result is never cached, so the search runs again on each read until a match
            // appears; once one is cached, later changes to eventList are not seen.
            if (field == null) {
                // If several entries share the type, the earliest wins; a null eventList gives
                // null.
                field = eventList?.firstOrNull { it.type == "on-click" }
            }
            return field
        }
        private set

    // Cached lookup of the first "on-navigation" entry in eventList
    var onNavigationEvent: EventListDto? = null
        get() {
            if (field == null) {
                field = eventList?.firstOrNull { it.type == "on-navigation" }
            }
            return field
        }
        private set

    /**
     * Every setting, "use" included, is kept as a string that defaults to empty.
     */
    data class Confirmation(
        @SerializedName("use") val use: String = "",
        @SerializedName("priority") val priority: String = "",
        @SerializedName("bg_url") val bgUrl: String = "",
        @SerializedName("guide_title") val guideTitle: String = "",
        @SerializedName("guide_text") val guideText: String = "",
        @SerializedName("guide_icon") val guideIcon: String = "",
        @SerializedName("positive") val positive: String = "",
        @SerializedName("negative") val negative: String = ""
    )
}
