package com.quarania.wvbusiness.data.translator.catalog

import com.quarania.wvbusiness.data.model.catalog.HomeCatalogListModelDTO
import com.quarania.wvbusiness.domain.model.catalog.HomeCatalogListModel
import com.quarania.wvbusiness.domain.translator.DataTranslator

/**
 * A null catalogList stays null. Otherwise map keeps the element order of the source list.
 */
object HomeCatalogListModelTranslator: DataTranslator<HomeCatalogListModelDTO, HomeCatalogListModel> {
    override fun toDomain(dto: HomeCatalogListModelDTO): HomeCatalogListModel {
        return HomeCatalogListModel(
            dto.zOrder,
            dto.catalogList?.map { it.toDomain() },
        )
    }
}
