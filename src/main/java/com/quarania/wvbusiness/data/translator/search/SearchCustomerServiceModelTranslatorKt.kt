/*
 * Extensions converting one notice hit, or a list of them reduced to a single model.
 */
package com.quarania.wvbusiness.data.translator.search

import com.quarania.wvbusiness.data.model.search.SearchCustomerServiceModelDTO
import com.quarania.wvbusiness.domain.model.search.SearchCustomerServiceModel

fun SearchCustomerServiceModelDTO.toDomain() : SearchCustomerServiceModel {
    return SearchCustomerServiceModelTranslator.toDomain(this)
}

/**
 * Only the last element is converted and earlier ones are dropped. For example, three hits yield
 * the third, and an empty list gives null.
 */
fun List<SearchCustomerServiceModelDTO>.toDomain(): SearchCustomerServiceModel? {
    return this.lastOrNull()?.toDomain()
}
