/*
 * Gson model for a content permission result: a numeric result code converted through
 * StringToIntegerDeserializer, plus nullable message, action, display, debug, version and notice
 * strings.
 */
package com.quarania.wvbusiness.data.model.content

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.quarania.wvbusiness.extension.StringToIntegerDeserializer

/**
 * resultCode is 0 when the key is absent, and the version property is read from the JSON key
 * "verson" exactly as spelled there.
 */
data class ContentPermissionModelDTO(

        @SerializedName("resultcode")
        @JsonAdapter(StringToIntegerDeserializer::class)
        var resultCode: Int = 0,

        @SerializedName("resultmessage")
        var resultMessage: String?,

        @SerializedName("action")
        var action: String?,

        @SerializedName("display")
        var display: String?,

        @SerializedName("debug")
        var debug: String?,

        @SerializedName("verson")
        var version: String?,

        @SerializedName("noticeMessage")
        var noticeMessage: String?,

        @SerializedName("noticeId")
        var noticeId: String?
)
