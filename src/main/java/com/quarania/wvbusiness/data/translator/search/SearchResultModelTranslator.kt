package com.quarania.wvbusiness.data.translator.search

import com.quarania.wvbusiness.data.model.search.SearchResultModelDTO
import com.quarania.wvbusiness.data.translator.band.toDomain
import com.quarania.wvbusiness.data.translator.multisection.toDomain
import com.quarania.wvbusiness.domain.model.search.RecommendKeywordModel
import com.quarania.wvbusiness.domain.model.search.SearchResultModel
import com.quarania.wvbusiness.domain.translator.DataTranslator

object SearchResultModelTranslator:
    DataTranslator<SearchResultModelDTO, SearchResultModel> {
    /**
     * Each section is translated only when present, and absent sections stay null. Recommended
     * keywords are translated one by one and keep their order.
     */
    override fun toDomain(dto: SearchResultModelDTO): SearchResultModel {
        return with(dto) {
            SearchResultModel(
                type = dto.type,
                multiSectionListModel = dto.multiSectionListModel?.toDomain(),
                listModel = dto.listModel?.toDomain(),
                recommendKeywordModelList = dto.recommendKeywordModelList?.map { it.toDomain() } as ArrayList<RecommendKeywordModel>?
            )
        }
    }
}
