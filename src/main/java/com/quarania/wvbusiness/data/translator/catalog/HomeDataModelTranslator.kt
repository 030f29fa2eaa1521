package com.quarania.wvbusiness.data.translator.catalog

import com.quarania.wvbusiness.data.model.catalog.HomeDataModelDTO
import com.quarania.wvbusiness.domain.model.catalog.HomeDataModel
import com.quarania.wvbusiness.domain.translator.DataTranslator

/**
 * Scalar fields pass through. A missing layout yields a null layout, not an empty one.
 */
object HomeDataModelTranslator: DataTranslator<HomeDataModelDTO, HomeDataModel> {
    override fun toDomain(dto: HomeDataModelDTO): HomeDataModel {
        return HomeDataModel(
            dto.description,
            dto.version,
            dto.type,
            dto.id,
            dto.layout?.toDomain(),
        )
    }
}
