package com.quarania.wvbusiness.data.model.content

import com.google.gson.annotations.SerializedName

/**
 * 실시간 EPG 정보 데이터 클래스
 */
data class LiveEpgDTO(
    @SerializedName("scheduleid") val scheduleId: String?,
    @SerializedName("programid") val programId: String?,
    @SerializedName("title") val title: String?,
    @SerializedName("image") val image: String?,
    @SerializedName("starttime") val startTime: String?,
    @SerializedName("endtime") val endTime: String?,
    @SerializedName("timemachine") val timeMachine: String?,
    @SerializedName("license") val license: String?,
    @SerializedName("targetage") val targetAge: String?,
    @SerializedName("alarm") val alarm: String?,
    @SerializedName("preorderlink") val preOrderLink: String?
)
