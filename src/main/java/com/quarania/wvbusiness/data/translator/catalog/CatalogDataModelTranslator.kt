/*
 * Maps the catalog data DTO to the domain CatalogDataModel by copying its fields; contextList is
 * copied without converting its items.
 */
package com.quarania.wvbusiness.data.translator.catalog

import com.quarania.wvbusiness.data.model.catalog.CatalogDataModelDTO
import com.quarania.wvbusiness.domain.model.catalog.CatalogDataModel
import com.quarania.wvbusiness.domain.translator.DataTranslator

object CatalogDataModelTranslator: DataTranslator<CatalogDataModelDTO, CatalogDataModel> {

    override fun toDomain(dto: CatalogDataModelDTO): CatalogDataModel {
        // contextList uses orEmpty, so unlike the other list fields in these translators, a
        // missing list arrives as empty and never as null.
        return CatalogDataModel(
            description = dto.description,
            version = dto.version,
            type = dto.type,
            id = dto.id,
            topContext = dto.topContext,
            contextList = dto.contextList.orEmpty(),
        )
    }

}
