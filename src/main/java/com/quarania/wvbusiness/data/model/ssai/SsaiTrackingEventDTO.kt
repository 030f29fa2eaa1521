package com.quarania.wvbusiness.data.model.ssai

import com.google.gson.annotations.SerializedName

/**
 * 트래킹 이벤트
 */
data class SsaiTrackingEventDTO(
    // 이벤트 유형
    @SerializedName("eventType")
    val eventType: String?,

    // 이벤트에 대한 트래킹 URL 목록
    @SerializedName("beaconUrls")
    val beaconUrls: List<String>?
)
