package com.quarania.wvbusiness.data.translator.content

import com.quarania.wvbusiness.data.model.content.SeasonModelDTO
import com.quarania.wvbusiness.domain.model.content.SeasonModel
import com.quarania.wvbusiness.domain.translator.DataTranslator

object SeasonModelTranslator: DataTranslator<SeasonModelDTO, SeasonModel> {

    /**
     * A missing season item list becomes an empty list, not null.
     */
    override fun toDomain(dto: SeasonModelDTO): SeasonModel {
        return SeasonModel(
            baseApi = dto.baseApi,
            seasonItemList = dto.seasonItemList?.map { it.toDomain() } ?: ArrayList()
        )
    }
}
