/*
 * Converts a category sub-model DTO into its domain model by keeping the code and converting each
 * entry of the element list.
 */
package com.quarania.wvbusiness.data.translator.catalog

import com.quarania.wvbusiness.data.model.catalog.CategorySubModelDTO
import com.quarania.wvbusiness.domain.model.catalog.CategorySubModel
import com.quarania.wvbusiness.domain.translator.DataTranslator

internal object CategorySubModelTranslator: DataTranslator<CategorySubModelDTO, CategorySubModel> {
    override fun toDomain(dto: CategorySubModelDTO): CategorySubModel {
        // A null element list stays null rather than becoming an empty list.
        return CategorySubModel(
            code = dto.code,
            elementList = dto.elementList?.map { it.toDomain() }
        )
    }
}
