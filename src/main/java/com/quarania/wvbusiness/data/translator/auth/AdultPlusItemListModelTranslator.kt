/*
 * Converts a whole page DTO to its domain model by copying both counts and handing each item to
 * the per-item extension.
 */
package com.quarania.wvbusiness.data.translator.auth

import com.quarania.wvbusiness.data.model.auth.AdultPlusItemListDTO
import com.quarania.wvbusiness.domain.model.auth.AdultPlusItemListModel
import com.quarania.wvbusiness.domain.translator.DataTranslator

object AdultPlusItemListModelTranslator : DataTranslator<AdultPlusItemListDTO, AdultPlusItemListModel> {
    override fun toDomain(dto: AdultPlusItemListDTO): AdultPlusItemListModel {
        // An empty list maps to an empty domain list, and item order is kept.
        return AdultPlusItemListModel(
            count = dto.count,
            pageCount = dto.pageCount,
            list = dto.list.map { it.toDomain() },
        )
    }
}
