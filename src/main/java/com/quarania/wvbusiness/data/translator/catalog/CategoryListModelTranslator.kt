/*
 * Maps a category list DTO to the domain CategoryListModel, copying zOrder, currentCode and title
 * and converting both category lists.
 */
package com.quarania.wvbusiness.data.translator.catalog

import com.quarania.wvbusiness.data.model.catalog.CategoryListModelDTO
import com.quarania.wvbusiness.domain.model.catalog.CategoryListModel
import com.quarania.wvbusiness.domain.translator.DataTranslator

object CategoryListModelTranslator: DataTranslator<CategoryListModelDTO, CategoryListModel>{

    override fun toDomain(dto: CategoryListModelDTO): CategoryListModel {
        // categoryList and subCategoryList are converted independently: either may be null while
        // the other is filled, and each non-null one becomes its own mutable list.
        return CategoryListModel(
            zOrder = dto.zOrder,
            currentCode = dto.currentCode,
            title = dto.title,
            categoryList = (dto.categoryList?.map { it.toDomain() })?.toMutableList(),
            subCategoryList = (dto.subCategoryList?.map { it.toDomain() })?.toMutableList(),
        )
    }

}
