package kr.co.garmelix.pooq.remote.model

import com.google.gson.u.c

data class NoticeDto(
    @c("list") val list: List<NoticeItem>? = null
){
    /**
     * Property names differ from their tags: id, title and type hold noticeid, noticetitle and
     * noticetypetext.
     */
    data class NoticeItem(
        @c("noticeid") var id: String,
        @c("noticetitle") var title: String,
        @c("noticetypetext") var type: String,
        @c("regdate") var regdate: String,
        @c("istop") var isstop: String,
        @c("isNew") var isnew: String
    )
}
