package kr.co.garmelix.pooq.remote.model

import com.google.gson.annotations.SerializedName

// 프로모션이벤트(EVENT) eventid 일 때
data class PromotionEventNoticeDto(
    @SerializedName("eventid")
        var eventid: String? = "",
    @SerializedName("eventtitle")
        var eventtitle: String? = "",
    @SerializedName("gift")
        var gift: String? = "",             // 경품
    @SerializedName("announcementdate")
        var announcementdate: String? = "",
    @SerializedName("description")
        var description: String? = "",
    @SerializedName("detailimage")
        var detailimage: String? = "",      // 상세 이미지
    @SerializedName("enddate")
        var enddate: String? = "",
    @SerializedName("listimage")
        var listimage: String? = "",        // 이벤트 목록 썸네일 주소
    @SerializedName("content")
        var content: String? = "",          // 이벤트 상세 본문
    @SerializedName("startdate")
        var startdate: String? = "",
    @SerializedName("status")
        var status: String? = ""

)
