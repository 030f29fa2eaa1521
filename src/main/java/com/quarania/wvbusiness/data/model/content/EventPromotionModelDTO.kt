/*
 * Models one promotion parsed by Gson; the three date fields go through LogDateStampAdapter into
 * Long values, and status goes through YNConvertAdapter into a Boolean.
 */
package com.quarania.wvbusiness.data.model.content

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.quarania.wvbusiness.extension.LogDateStampAdapter
import com.quarania.wvbusiness.extension.YNConvertAdapter

/**
 * Several parameters lack defaults, so Gson has no no-argument constructor to call and allocates
 * the object directly, skipping the Kotlin defaults; absent keys still end up 0 or false.
 */
data class EventPromotionModelDTO(
    @JsonAdapter(LogDateStampAdapter::class)
    @SerializedName("announcementdate")
    var announcementDate: Long = 0,
    @SerializedName("bannerimage")
    var bannerImage: String?,
    @SerializedName("description")
    var description: String?,
    @JsonAdapter(LogDateStampAdapter::class)
    @SerializedName("enddate")
    var endDate: Long = 0,
    @SerializedName("eventid")
    var eventId: String?,
    @SerializedName("eventtitle")
    var eventTitle: String?,
    @SerializedName("gift")
    var gift: String?,
    @JsonAdapter(LogDateStampAdapter::class)
    @SerializedName("startdate")
    var startDate: Long = 0,
    @JsonAdapter(YNConvertAdapter::class)
    @SerializedName("status")
    var status: Boolean = false
)
