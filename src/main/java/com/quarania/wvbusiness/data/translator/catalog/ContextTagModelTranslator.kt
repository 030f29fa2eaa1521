/*
 * Converts tag DTOs to the domain model, copying each of the four tag lists with null replaced by
 * an empty value.
 */
package com.quarania.wvbusiness.data.translator.catalog

import com.quarania.wvbusiness.data.model.catalog.ContextTagModelDTO
import com.quarania.wvbusiness.domain.model.catalog.ContextTagModel
import com.quarania.wvbusiness.domain.translator.DataTranslator

internal object ContextTagModelTranslator: DataTranslator<ContextTagModelDTO, ContextTagModel> {
    override fun toDomain(dto: ContextTagModelDTO): ContextTagModel {
        // Example: a DTO whose brandList is null yields a model with an empty brandList.
        return ContextTagModel(
            topList = dto.topList.orEmpty(),
            bottomList = dto.bottomList.orEmpty(),
            brandList = dto.brandList.orEmpty(),
            updateList = dto.updateList.orEmpty()
        )
    }
}
