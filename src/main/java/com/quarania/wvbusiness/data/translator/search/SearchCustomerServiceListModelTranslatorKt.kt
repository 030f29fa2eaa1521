package com.quarania.wvbusiness.data.translator.search

import com.quarania.wvbusiness.data.model.search.SearchCustomerServiceListModelDTO
import com.quarania.wvbusiness.domain.model.search.SearchCustomerServiceListModel

/**
 * Extension shorthand that delegates to SearchCustomerServiceListModelTranslator.
 */
fun SearchCustomerServiceListModelDTO.toDomain() : SearchCustomerServiceListModel {
    return SearchCustomerServiceListModelTranslator.toDomain(this)
}
