package com.quarania.wvbusiness.data.model.content

import com.google.gson.annotations.SerializedName

/**
 * 실시간 EPG 정보 응답을 감싸는 상위 래퍼 데이터 클래스
 */
data class LiveEpgListDTO(
    @SerializedName("count") val count: String?,
    @SerializedName("list") val list: List<LiveEpgDTO>?
)
