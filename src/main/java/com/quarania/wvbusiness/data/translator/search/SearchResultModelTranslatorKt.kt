package com.quarania.wvbusiness.data.translator.search

import com.quarania.wvbusiness.data.model.search.SearchResultModelDTO
import com.quarania.wvbusiness.domain.model.search.SearchResultModel

fun SearchResultModelDTO.toDomain(): SearchResultModel {
    return SearchResultModelTranslator.toDomain(this)
}
