/*
 * Holds string counts and a list of notice entries; each field is mutable and defaults empty.
 */
package com.quarania.domain.model

data class NoticeModel(
    var pageCount: String = "",
    var count: String = "",
    var list: List<NoticeDetail> = emptyList()
) {
    data class NoticeDetail(
        var title: String = "",
        var noticeDate: String = "",
        var description: String = "",
        var status: String = "",
    )
}
