/*
 * Maps a filter DTO to the domain CatalogFilterModel, copying key and default and converting its
 * items into a mutable list.
 */
package com.quarania.wvbusiness.data.translator.catalog

import com.quarania.wvbusiness.data.model.catalog.CatalogFilterModelDTO
import com.quarania.wvbusiness.domain.model.catalog.CatalogFilterModel
import com.quarania.wvbusiness.domain.translator.DataTranslator

object CatalogFilterModelTranslator: DataTranslator<CatalogFilterModelDTO, CatalogFilterModel> {

    override fun toDomain(dto: CatalogFilterModelDTO): CatalogFilterModel {
        // A null itemList stays null; an empty one yields an empty mutable list.
        return CatalogFilterModel(
            key = dto.key,
            default = dto.default,
            itemList = (dto.itemList?.map { it.toDomain() })?.toMutableList(),
        )
    }

}
