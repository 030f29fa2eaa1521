/*
 * Converts a customer-service search result block into its domain model, copying the paging
 * counts, score, weightSum and type directly.
 */
package com.quarania.wvbusiness.data.translator.search

import com.quarania.wvbusiness.data.model.search.SearchCustomerServiceListModelDTO
import com.quarania.wvbusiness.domain.model.search.SearchCustomerServiceListModel
import com.quarania.wvbusiness.domain.translator.DataTranslator

object SearchCustomerServiceListModelTranslator :
    DataTranslator<SearchCustomerServiceListModelDTO, SearchCustomerServiceListModel> {
    override fun toDomain(dto: SearchCustomerServiceListModelDTO): SearchCustomerServiceListModel {
        return with(dto) {
            SearchCustomerServiceListModel(
                count = count,
                pageCount = pageCount,
                totalCount = totalCount,
                score = score,
                weightSum = weightSum,
                type = type,
                customerServiceModel = dto.list?.toDomain(),
            )
        }
    }
}
