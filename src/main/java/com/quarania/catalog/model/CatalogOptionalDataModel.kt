/*
 * Pairs an optional header with a sub-category list; both have defaults, so either may be omitted.
 */
package com.quarania.catalog.model

import com.quarania.wvbusiness.domain.model.catalog.CategorySubModel
import com.quarania.wvbusiness.domain.model.catalog.HeaderModel

data class CatalogOptionalDataModel (
    val headerModel : HeaderModel? = null,
    val specialThemeSubTabList: List<CategorySubModel> = listOf(),
)
