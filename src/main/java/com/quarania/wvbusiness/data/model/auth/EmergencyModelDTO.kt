package com.quarania.wvbusiness.data.model.auth

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Both flags stay raw strings because no adapter turns use or cancelable into a Boolean here.
 */
data class EmergencyModelDTO(
    @Expose @SerializedName("use") val use: String? = null, // notice : 비상 공지 사용 여부
    @Expose @SerializedName("url") val url: String? = null, // notice : 비상 공지 URL
    @Expose @SerializedName("title") val title: String? = null, // notice : 비상 공지 타이틀
    @Expose @SerializedName("cancelable") val cancelable: String? = null // notice : 취소 가능 여부
)
