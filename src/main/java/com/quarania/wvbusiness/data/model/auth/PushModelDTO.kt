package com.quarania.wvbusiness.data.model.auth

import com.google.gson.annotations.SerializedName

/**
 * A missing consent keeps false, but an explicit JSON null yields null.
 */
data class PushModelDTO(
    @SerializedName("consent")
    val consent: Boolean? = false, // 각 푸시 수신동의 여부 false : 푸시수신동의x, true : 푸시수신동의 o
    @SerializedName("consent_date")
    val consentDate: String? = null // 동의 수신일
)
