/*
 * Maps one promotion event's details from JSON through Gson, with dates, images, gift and status
 * kept as nullable strings.
 */
package kr.co.garmelix.pooq.remote.model

import com.google.gson.annotations.SerializedName

data class PromotionEventDetailDto(
    @SerializedName("announcementdate")
    var announcementdate: String? = "",
    @SerializedName("description")
    var description: String? = "",
    @SerializedName("detailimage")
    var detailimage: String? = "",
    @SerializedName("enddate")
    var enddate: String? = "",
    @SerializedName("eventid")
    var eventid: String? = "",
    @SerializedName("eventtitle")
    var eventtitle: String? = "",
    @SerializedName("gift")
    var gift: String? = "",
    @SerializedName("listimage")
    var listimage: String? = "",
    @SerializedName("startdate")
    var startdate: String? = "",
    @SerializedName("status")
    var status: String? = ""
)
