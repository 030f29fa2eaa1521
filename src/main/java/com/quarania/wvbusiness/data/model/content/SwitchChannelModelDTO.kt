package com.quarania.wvbusiness.data.model.content

import com.google.gson.annotations.SerializedName

/**
 * 채널 스위칭 정보 데이터 클래스
 */
data class SwitchChannelModelDTO(
    @SerializedName("channel_id") var channelId: String?,
    @SerializedName("logo_image") var logoImage: String?
)
