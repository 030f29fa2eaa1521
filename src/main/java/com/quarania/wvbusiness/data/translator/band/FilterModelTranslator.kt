/*
 * Turns a filter DTO into the domain FilterModel, keeping its title and translating every item
 * through the FilterItemModelDTO extension.
 */
package com.quarania.wvbusiness.data.translator.band

import com.quarania.wvbusiness.data.model.band.FilterItemModelDTO
import com.quarania.wvbusiness.data.model.band.FilterModelDTO
import com.quarania.wvbusiness.domain.model.common.FilterModel
import com.quarania.wvbusiness.domain.translator.DataTranslator

object FilterModelTranslator : DataTranslator<FilterModelDTO, FilterModel> {
    override fun toDomain(dto: FilterModelDTO): FilterModel {
        return dto.run {
            // A null filterItemList stays null; a present list becomes a new mutable list.
            FilterModel(
                title = title,
                filterItemList = filterItemList?.map(FilterItemModelDTO::toDomain)?.toMutableList()
            )
        }
    }
}
