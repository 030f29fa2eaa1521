package com.quarania.wvbusiness.data.translator.content

import com.quarania.wvbusiness.data.model.customer.NoticeListModelDTO
import com.quarania.wvbusiness.data.translator.customer.NoticeModelTranslator
import com.quarania.wvbusiness.domain.model.customer.NoticeModel
import com.quarania.wvbusiness.domain.translator.DataTranslator

/**
 * A content page shows one notice: the first of the content's notice list. An empty list gives an
 * empty NoticeModel.
 */
object ContentNoticeModelTranslator : DataTranslator<NoticeListModelDTO, NoticeModel> {
    override fun toDomain(dto: NoticeListModelDTO): NoticeModel =
        dto.list.firstOrNull()?.let { NoticeModelTranslator.toDomain(it) } ?: NoticeModel()
}
