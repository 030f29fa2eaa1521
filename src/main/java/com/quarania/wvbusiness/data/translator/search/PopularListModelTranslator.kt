/*
 * Builds the popular search list model from a band list response, copying type, subType, genTime
 * and version as they are.
 */
package com.quarania.wvbusiness.data.translator.search

import com.quarania.wvbusiness.data.model.band.ListModelDTO
import com.quarania.wvbusiness.data.translator.band.toDomain
import com.quarania.wvbusiness.domain.model.search.PopularListModel
import com.quarania.wvbusiness.domain.translator.DataTranslator

object PopularListModelTranslator :
    DataTranslator<ListModelDTO, PopularListModel> {
    override fun toDomain(dto: ListModelDTO): PopularListModel {
        return with(dto) {
            PopularListModel(
                type = dto.type,
                subType = dto.subType,
                genTime = dto.genTime,
                version = dto.version,
                cellTopList = dto.cellTopList?.toDomainToPopularCellTopModel(),
                filter = dto.filter?.toDomain(),
            )
        }
    }
}
