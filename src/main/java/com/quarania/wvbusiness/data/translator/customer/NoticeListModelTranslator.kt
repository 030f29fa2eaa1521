/*
 * Converts a paged notice list DTO into the domain model, keeping its page and item counts and
 * converting every notice entry.
 */
package com.quarania.wvbusiness.data.translator.customer

import com.quarania.wvbusiness.data.model.customer.NoticeListModelDTO
import com.quarania.wvbusiness.domain.model.customer.NoticeListModel
import com.quarania.wvbusiness.domain.translator.DataTranslator

object NoticeListModelTranslator : DataTranslator<NoticeListModelDTO, NoticeListModel> {

    override fun toDomain(dto: NoticeListModelDTO): NoticeListModel {
        // An empty DTO list yields an empty noticeList, and the entries keep their order.
        return NoticeListModel(
            pageCount = dto.pageCount,
            count = dto.count,
            noticeList = dto.list.map { it.toDomain() }
        )
    }
}
