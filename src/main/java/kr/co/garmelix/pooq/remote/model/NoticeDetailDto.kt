package kr.co.garmelix.pooq.remote.model

import com.google.gson.u.c

/**
 * All six fields are non-null Strings, and none has a default.
 */
data class NoticeDetailDto(
    @c("noticeid") var noticeid: String,
    @c("noticetitle") var noticetitle: String,
    @c("noticetypetext") var noticetypetext: String,
    @c("content") var content: String,
    @c("regdate") var regdate: String,

    @c("type") var type: String
)
