/*
 * Maps the top-level catalog DTO to CatalogModel, copying code and message and converting its data
 * payload.
 */
package com.quarania.wvbusiness.data.translator.catalog

import com.quarania.wvbusiness.data.model.catalog.CatalogModelDTO
import com.quarania.wvbusiness.domain.model.catalog.CatalogModel
import com.quarania.wvbusiness.domain.translator.DataTranslator

object CatalogModelTranslator: DataTranslator<CatalogModelDTO, CatalogModel> {

    override fun toDomain(dto: CatalogModelDTO): CatalogModel {
        // A missing data payload gives null data rather than an empty model.
        return CatalogModel(
            code = dto.code,
            message = dto.message,
            data = dto.data?.toDomain(),
        )
    }

}
