package com.quarania.wvbusiness.data.translator.catalog

import com.quarania.wvbusiness.data.model.catalog.HomeCatalogModelDTO
import com.quarania.wvbusiness.domain.model.catalog.HomeCatalogModel
import com.quarania.wvbusiness.domain.translator.DataTranslator

/**
 * description and id are positional and the rest are named. A null elementList stays null rather
 * than empty.
 */
object HomeCatalogModelTranslator: DataTranslator<HomeCatalogModelDTO, HomeCatalogModel> {
    override fun toDomain(dto: HomeCatalogModelDTO): HomeCatalogModel {
        return HomeCatalogModel(
            dto.description,
            dto.id,
            refresh = dto.refresh,
            elementList = dto.elementList?.map { it.toDomain() },
        )
    }
}
