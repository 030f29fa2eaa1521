/*
 * Wraps a notice list response parsed by Gson, whose list key holds NoticeItem entries.
 */
package kr.co.garmelix.pooq.remote.model

import com.google.gson.annotations.SerializedName

data class NoticeDto(
    @SerializedName("list") val list: List<NoticeItem>? = null
){
    /**
     * Property names differ from the JSON keys (id reads noticeid), so the annotations decide the
     * mapping.
     */
    data class NoticeItem(
        @SerializedName("noticeid") var id: String,
        @SerializedName("noticetitle") var title: String,
        @SerializedName("noticetypetext") var type: String,
        @SerializedName("regdate") var regdate: String,
        @SerializedName("istop") var isstop: String,
        @SerializedName("isNew") var isnew: String
    )
}
