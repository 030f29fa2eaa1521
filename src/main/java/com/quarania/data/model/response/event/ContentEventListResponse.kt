/*
 * Gson-mapped event list response: a page count, a total count and a list of events, each event
 * holding its title, banner, dates, gift and status as nullable strings.
 */
package com.quarania.data.model.response.event

import com.google.gson.annotations.SerializedName

/**
 * All fields are nullable, so a missing JSON key leaves null.
 */
data class ContentEventListResponse (
    @SerializedName("pagecount")
    var pagecount: String?,
    @SerializedName("count")
    var count: String?,
    @SerializedName("list")
    var list: List<ContentEventResponse>?
) {
    /**
     * Dates and counts stay strings here; nothing in this class parses them.
     */
    data class ContentEventResponse (
        @SerializedName("announcementdate")
        var announcementDate: String?,
        @SerializedName("bannerimage")
        var bannerImage: String?,
        @SerializedName("description")
        var description: String?,
        @SerializedName("enddate")
        var endDate: String?,
        @SerializedName("eventid")
        var eventId: String?,
        @SerializedName("eventtitle")
        var eventTitle: String?,
        @SerializedName("gift")
        var gift: String?,
        @SerializedName("startdate")
        var startDate: String?,
        @SerializedName("status")
        var status: String?
    )
}
