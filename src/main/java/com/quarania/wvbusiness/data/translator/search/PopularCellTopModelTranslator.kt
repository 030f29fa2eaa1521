/*
 * Converts a band cell-top response into the popular-search cell-top model, copying the three
 * counts and mapping each present list element by element.
 */
package com.quarania.wvbusiness.data.translator.search

import com.quarania.wvbusiness.data.model.band.CellTopModelDTO
import com.quarania.wvbusiness.data.translator.band.toDomain
import com.quarania.wvbusiness.definition.celltype.SearchCellType
import com.quarania.wvbusiness.domain.model.search.PopularCellTopModel
import com.quarania.wvbusiness.domain.translator.DataTranslator

object PopularCellTopModelTranslator :
    DataTranslator<CellTopModelDTO, PopularCellTopModel> {
    /**
     * A missing cellType is looked up as "band_99" rather than passed as null, so findByType
     * always receives a string. Null title, cell and button lists stay null rather than becoming
     * empty.
     */
    override fun toDomain(dto: CellTopModelDTO): PopularCellTopModel {
        return with(dto) {
            PopularCellTopModel(
                pageCount = pageCount,
                count = count,
                totalCount = totalCount,
                cellType = SearchCellType.findByType(cellType ?: "band_99"),
                titleList = dto.titleList?.map { it.toDomain() } as ArrayList?,
                cellList = dto.cellList?.map { it.toDomain() } as ArrayList?,
                topButtonList = dto.topButtonList?.map { it.toDomain() } as ArrayList?
            )
        }
    }
}
