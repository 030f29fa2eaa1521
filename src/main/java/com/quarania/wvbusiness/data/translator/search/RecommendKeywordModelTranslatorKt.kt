/*
 * Extension that SearchResultModelTranslator applies to each recommended keyword, delegating to
 * RecommendKeywordModelTranslator.
 */
package com.quarania.wvbusiness.data.translator.search

import com.quarania.wvbusiness.data.model.search.RecommendKeywordModelDTO
import com.quarania.wvbusiness.domain.model.search.RecommendKeywordModel

fun RecommendKeywordModelDTO.toDomain(): RecommendKeywordModel {
    return RecommendKeywordModelTranslator.toDomain(this)
}
