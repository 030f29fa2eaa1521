/*
 * Copies a recommended keyword's text and link into the domain keyword model with no changes or
 * defaults, so null values stay null.
 */
package com.quarania.wvbusiness.data.translator.search

import com.quarania.wvbusiness.data.model.search.RecommendKeywordModelDTO
import com.quarania.wvbusiness.domain.model.search.RecommendKeywordModel
import com.quarania.wvbusiness.domain.translator.DataTranslator

object RecommendKeywordModelTranslator :
    DataTranslator<RecommendKeywordModelDTO, RecommendKeywordModel> {
    override fun toDomain(dto: RecommendKeywordModelDTO): RecommendKeywordModel {
        return with(dto) {
            RecommendKeywordModel(
                text = dto.text,
                link = dto.link,
            )
        }
    }
}
