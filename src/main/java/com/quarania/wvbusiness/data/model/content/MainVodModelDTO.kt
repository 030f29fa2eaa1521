package com.quarania.wvbusiness.data.model.content

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.quarania.wvbusiness.extension.StringToLongDeserializer

/**
 * 메인 VOD 정보 데이터 클래스
 * playTime 필드를 통해 서버에서 내려온 재생 시간 텍스트를 수용함
 */
data class MainVodModelDTO(
    @SerializedName("content_id") var contentId: String?,
    @SerializedName("thumbnail") var thumbnail: String?,
    @SerializedName("series_title") var seriesTitle: String?,
    @SerializedName("title") var title: String?,
    @JsonAdapter(StringToLongDeserializer::class)
    @SerializedName("play_time") var playTime: Long = 0L
)
