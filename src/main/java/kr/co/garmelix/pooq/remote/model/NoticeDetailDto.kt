/*
 * Holds one notice's fields as read from JSON by Gson, each key bound to its property through the
 * SerializedName annotation.
 */
package kr.co.garmelix.pooq.remote.model

import com.google.gson.annotations.SerializedName

data class NoticeDetailDto(
    @SerializedName("noticeid") var noticeid: String,
    @SerializedName("noticetitle") var noticetitle: String,
    @SerializedName("noticetypetext") var noticetypetext: String,
    @SerializedName("content") var content: String,
    @SerializedName("regdate") var regdate: String,

    @SerializedName("type") var type: String
)
