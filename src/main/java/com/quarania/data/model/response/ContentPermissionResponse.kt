/*
 * Holds a content permission reply that Gson deserializes from JSON, with each field bound to its
 * key and every field, including the result code, a nullable string.
 */
package com.quarania.data.model.response

import com.google.gson.annotations.SerializedName

/**
 * The version property is filled from the JSON key "verson", so a reply that sends "version"
 * leaves it null.
 */
data class ContentPermissionResponse (
    @SerializedName("resultcode")
    var resultCode : String?,
    @SerializedName("resultmessage")
    var resultMessage : String?,
    @SerializedName("action")
    var action : String?,
    @SerializedName("display")
    var display : String?,
    @SerializedName("debug")
    var debug : String?,
    @SerializedName("verson")
    var version : String?,
    @SerializedName("noticeMessage")
    var noticeMessage : String?,
    @SerializedName("noticeId")
    var noticeId : String?,
)
