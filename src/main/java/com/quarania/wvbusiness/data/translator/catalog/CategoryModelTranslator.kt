/*
 * Maps a category DTO to the domain CategoryModel, keeping code and converting each entry of
 * elementList into a mutable list.
 */
package com.quarania.wvbusiness.data.translator.catalog

import com.quarania.wvbusiness.data.model.catalog.CategoryModelDTO
import com.quarania.wvbusiness.domain.model.catalog.CategoryModel
import com.quarania.wvbusiness.domain.translator.DataTranslator

object CategoryModelTranslator: DataTranslator<CategoryModelDTO, CategoryModel> {

    override fun toDomain(dto: CategoryModelDTO): CategoryModel {
        // A null elementList stays null, so an absent list stays distinct from an empty one.
        return CategoryModel(
            code = dto.code,
            elementList = (dto.elementList?.map { it.toDomain() })?.toMutableList(),
        )
    }

}
