/*
 * Extension helpers that read header, filter and pre-execute data from catalog models. When parts
 * are missing they fall back to empty strings, null or empty lists instead of failing.
 */
package kr.co.garmelix.pooqV2.presentation.specialtheme

import com.quarania.home.utils.getActionModel
import com.quarania.home.utils.getCatalogFilterModelList
import com.quarania.wvbusiness.domain.model.catalog.CatalogFilterItemModel
import com.quarania.wvbusiness.domain.model.catalog.CategorySubModel
import com.quarania.wvbusiness.domain.model.catalog.HomeModel
import com.quarania.wvbusiness.domain.model.catalog.PreExecuteModel

/**
 * Looks up the action for the "category" and "click" pair and returns null when no such action
 * exists.
 */
internal fun CategorySubModel.getCategoryPreExecute(): PreExecuteModel? {
    val actionModel = this.getActionModel("category", "click")
    return actionModel?.preExecute
}

/**
 * Both header getters give an empty string when the header or its field is null, so callers never
 * get null.
 */
internal val HomeModel.headerTitleImg: String get() {return this.getHeader()?.titleImg ?: ""}

internal val HomeModel.headerAlt: String get() {return this.getHeader()?.alt ?: ""}

internal val SpecialThemeSubGenreState.isCatalogUrlEmpty: Boolean
    get() = this.currentFetchCatalogUrl.isEmpty()

internal val HomeModel.isDataMissing: Boolean
    get() = this.data == null

// For each filter, the item matching its default value, or else its first item.
internal val HomeModel.defaultFilterItems: List<CatalogFilterItemModel> get() {
    // Filters with a null or empty item list are dropped, so the result can be shorter than the
    // filter list; for example, three filters where one has no items give two entries.
    return this.getCatalogFilterModelList()
        ?.mapNotNull { filterModel ->
            filterModel.itemList?.firstOrNull { it.value == filterModel.default }
                ?: filterModel.itemList?.firstOrNull()
        }
        ?: emptyList()
}
