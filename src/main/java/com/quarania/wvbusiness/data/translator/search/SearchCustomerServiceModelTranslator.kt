/*
 * Maps one customer-service notice search hit to its domain model field by field, with no
 * defaults.
 */
package com.quarania.wvbusiness.data.translator.search

import com.quarania.wvbusiness.data.model.search.SearchCustomerServiceModelDTO
import com.quarania.wvbusiness.domain.model.search.SearchCustomerServiceModel
import com.quarania.wvbusiness.domain.translator.DataTranslator

object SearchCustomerServiceModelTranslator :
    DataTranslator<SearchCustomerServiceModelDTO, SearchCustomerServiceModel> {
    /**
     * Every field keeps its name except the DTO's index, which becomes idx. Values, nulls
     * included, pass through unconverted, so both regDateStr and regDate are kept exactly as
     * given.
     */
    override fun toDomain(dto: SearchCustomerServiceModelDTO): SearchCustomerServiceModel {
        return with(dto) {
            SearchCustomerServiceModel(
                regDateStr = regDateStr,
                noticeId = noticeId,
                docId = docId,
                noticeTypeText = noticeTypeText,
                noticeType = noticeType,
                idx = index,
                isNew = isNew,
                regDate = regDate,
                score = score,
                isTop = isTop,
                noticeTitle = noticeTitle,
            )
        }
    }
}
