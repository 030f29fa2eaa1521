/*
 * Gson model of a critical notice: a use flag and a time, both raw strings.
 */
package com.quarania.wvbusiness.data.model.auth

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CriticalNoticeModelDTO(
    @Expose @SerializedName("use")
    val use: String? = null, // notice : 긴급 공지 사용 여부
    @Expose @SerializedName("time")
    val time: String? = null
)
