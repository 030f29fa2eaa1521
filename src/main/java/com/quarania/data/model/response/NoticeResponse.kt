/*
 * Models one page of notices read by Gson: the page count and total count arrive as strings, and
 * each list entry is a NoticeDetail.
 */
package com.quarania.data.model.response

import com.google.gson.annotations.SerializedName

data class NoticeResponse (
    @SerializedName("pagecount")
    var pageCount : String?,
    @SerializedName("count")
    var count : String?,
    @SerializedName("list")
    var list : List<NoticeDetail> = emptyList(),
) {
    /**
     * Holds one notice entry. Its date and status stay as the raw strings from the reply and are
     * not parsed.
     */
    data class NoticeDetail(
        @SerializedName("title")
        var title : String?,
        @SerializedName("noticedate")
        var noticeDate : String?,
        @SerializedName("description")
        var description : String?,
        @SerializedName("status")
        var status : String?,
    )
}
