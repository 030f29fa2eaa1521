package com.quarania.wvbusiness.data.model.content

import com.google.gson.annotations.SerializedName

/**
 * 예약 여부 확인을 위한 데이터 모델
 */
data class ContentAlarmModelDTO(
    @SerializedName("isalarm") val isAlarm: String?
)
