/*
 * Builds the notice domain model from the notice response.
 */
package com.quarania.data.mapper

import com.quarania.data.model.response.NoticeResponse
import com.quarania.domain.model.NoticeModel

/**
 * A missing page count or count becomes "0" rather than an orEmpty() default, and a null notice
 * list maps to an empty list.
 */
fun NoticeResponse.toModel(): NoticeModel = NoticeModel(
    pageCount = pageCount ?: "0",
    count = count ?: "0",
    list = list.orEmpty().map {
        NoticeModel.NoticeDetail(
            it.title.orEmpty(),
            it.noticeDate.orEmpty(),
            it.description.orEmpty(),
            it.status.orEmpty()
        )
    }
)
