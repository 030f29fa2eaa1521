/*
 * Holds a promotion event list that Gson parses from JSON, matching each field to its
 * @SerializedName key. The list defaults to null, so callers must null-check it before iterating.
 */
package kr.co.garmelix.pooq.remote.model

import com.google.gson.annotations.SerializedName

// 프로모션이벤트(EVENT)
data class PromotionEventDto(
    @SerializedName("list")
    var list: MutableList<EventItem>? = null
) {
    /**
     * One entry of the list: each field defaults to an empty string, and dates and status stay
     * raw, unparsed text.
     */
    data class EventItem(
        @SerializedName("eventid")
        var eventid: String = "",
        @SerializedName("eventtitle")
        var eventtitle: String = "",
        @SerializedName("gift")
        var gift: String = "",              // 경품
        @SerializedName("announcementdate")
        var announcementdate: String = "",
        @SerializedName("startdate")
        var startdate: String = "",
        @SerializedName("enddate")
        var enddate: String = "",
        @SerializedName("description")
        var description: String = "",
        @SerializedName("listimage")
        var listimage: String = "",         // 이벤트 목록 썸네일 주소
        @SerializedName("status")
        var status: String = ""
    )
}
