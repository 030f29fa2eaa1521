package com.quarania.wvbusiness.data.model.content

import com.google.gson.annotations.SerializedName

/**
 * 프로그램의 콘텐츠 ID 데이터 클래스
 */
data class ProgramsContentIdModelDTO(
    @SerializedName("contentid") val contentId: String?
)
