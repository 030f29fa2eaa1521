package com.priterix.data.model.response

import com.google.gson.annotations.SerializedName

/**
Response 공통 data class
 */
data class ResponseBase (
    @SerializedName("resultcode")
    val resultCode: Int = 200,
    @SerializedName("resultmessage")
    val resultMessage: String? = "",
    @SerializedName("resultoptional")
    val resultOptional: String? = null
)
