/*
 * Gson maps one notice entry from JSON. Plain strings map directly, while regdate goes through
 * LogDateStampAdapter into a Long, and istop and isNew go through YNConvertAdapter into Booleans.
 * The isNew key is camel-cased, unlike the other keys, and Gson matches key names
 * case-sensitively.
 */
package com.quarania.wvbusiness.data.model.customer

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.quarania.wvbusiness.extension.LogDateStampAdapter
import com.quarania.wvbusiness.extension.YNConvertAdapter

/**
 * Gson builds instances without calling this constructor, so Kotlin defaults do not apply during
 * parsing; absent primitives still end up 0 and false.
 */
class NoticeModelDTO(
    @SerializedName("noticeid") var noticeId: String?,
    @SerializedName("noticetypetext") var noticeTypeText: String?,
    @SerializedName("noticetitle") var noticeTitle: String?,
    @JsonAdapter(LogDateStampAdapter::class)
    @SerializedName("regdate") var regDate: Long = 0,
    @JsonAdapter(YNConvertAdapter::class)
    @SerializedName("istop") var isTop:Boolean = false,
    @JsonAdapter(YNConvertAdapter::class)
    @SerializedName("isNew") var isNew:Boolean = false,
    @SerializedName("status") var status: String?,
    @SerializedName("title") var title: String?,
    @SerializedName("description") var description: String?
) {
    /**
     * This is a plain class, not a data class, so toString is written by hand; any new property
     * must be added here too.
     */
    override fun toString(): String {
        return "NoticeModelDTO(noticeId=$noticeId, noticeTypeText=$noticeTypeText, noticeTitle=$noticeTitle, " +
            "regDate=$regDate, isTop=$isTop, isNew=$isNew, status=$status, title=$title, description=$description)"
    }
}
