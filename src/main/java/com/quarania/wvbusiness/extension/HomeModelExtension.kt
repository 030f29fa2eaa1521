/*
 * Extension functions that walk the nested, nullable HomeModel layout (catalog, category and
 * filter branches) and the element, action and execute lists inside catalog, category, campaign
 * and top-cell models. The lookups share one chain: elements are picked by type, their action
 * lists are flattened in order, the first action of the wanted type is taken, and its execute is
 * kept only if its type also matches. A missing branch gives null, an empty list or
 * MultiSectionCellType.NOT_DEFINED instead of an exception. The fetch url and the cell type come
 * only from the first catalog in catalogList.
 */
package com.quarania.wvbusiness.extension

import com.quarania.wvbusiness.definition.celltype.MultiSectionCellType
import com.quarania.wvbusiness.domain.model.catalog.ActionModel
import com.quarania.wvbusiness.domain.model.catalog.CampaignModel
import com.quarania.wvbusiness.domain.model.catalog.CatalogFilterModel
import com.quarania.wvbusiness.domain.model.catalog.CategoryListModel
import com.quarania.wvbusiness.domain.model.catalog.CategoryModel
import com.quarania.wvbusiness.domain.model.catalog.CategorySubModel
import com.quarania.wvbusiness.domain.model.catalog.ElementModel
import com.quarania.wvbusiness.domain.model.catalog.ExecuteModel
import com.quarania.wvbusiness.domain.model.catalog.HomeCatalogModel
import com.quarania.wvbusiness.domain.model.catalog.HomeModel
import com.quarania.wvbusiness.domain.model.common.CellTopModel
import com.quarania.wvbusiness.domain.model.common.EventModel

/**
 * Only the first catalog is used, so an empty or missing catalogList gives null.
 */
fun HomeModel.getHomeCatalogModel(): HomeCatalogModel? =
    this.data?.layout?.catalog?.catalogList?.firstOrNull()

fun HomeModel.getFetchUrl(): String? {
    // The lookup is done by getExecuteModelInActionModel on the first catalog, and a null at any
    // step makes the whole result null.
    return this.getHomeCatalogModel()?.getExecuteModelInActionModel("container", "display", "fetch")
        ?.data
        ?.url
}

fun HomeModel.getHomeCatalogModelList(): List<HomeCatalogModel>? =
    this.data?.layout?.catalog?.catalogList

/**
 * Falls back to NOT_DEFINED when the first catalog, its "container" element, that element's
 * property or its uiType is missing, or when the mapping returns null.
 */
fun HomeModel.getUiTypeToMultiSectionCellType(): MultiSectionCellType =
    this.getHomeCatalogModel()
        ?.getElementModel("container")
        ?.property
        ?.uiType
        ?.getUiTypeToMultiSectionCellType() ?: MultiSectionCellType.NOT_DEFINED

fun HomeModel.isCatalogListNullOrEmpty(): Boolean =
    this.getHomeCatalogModelList().isNullOrEmpty()

fun HomeCatalogModel.isValidUiType(): Boolean {
    // NOT_DEFINED marks a missing or unmapped ui type, so any other value counts as valid.
    return this.getContainerUiTypeToMultiSectionCellType() != MultiSectionCellType.NOT_DEFINED
}

fun HomeModel.getCategoryListModel(): CategoryListModel? =
    this.data?.layout?.category

fun HomeModel.getCatalogFilterModelList(): List<CatalogFilterModel>? =
    this.data?.layout?.filter?.filterList

fun List<CategorySubModel>.getSelectedCategorySubModel(selectedSubCategoryCode: String): CategorySubModel? =
    this.find { it.code == selectedSubCategoryCode }

fun HomeModel.getCategoryTitle(): String? =
    this.getCategoryListModel()?.title

/**
 * Returns an empty list rather than null, so callers can iterate over the result directly.
 */
fun HomeModel.getSubCategoryModelList(): List<CategorySubModel> =
    this.data?.layout?.category?.subCategoryList ?: listOf()

fun HomeModel.getSelectedCategoryModel(selectedCategoryCode: String): CategoryModel? =
    this.data?.layout?.category?.categoryList?.find { it.code == selectedCategoryCode }

fun CategorySubModel.getSubCategoryTitle(): String? =
    this.getElementModel("category")?.property?.text

/**
 * **********************************************************************
 * CategorySubModel.extension
 * **********************************************************************
 */

fun CategorySubModel.getElementModel(elementType: String): ElementModel? {
    // Only the first element of the given type is returned, and later elements of that type are
    // ignored.
    return this.elementList?.find { it.type == elementType }
}

fun CategorySubModel.getActionModel(elementType: String, actionType: String): ActionModel? {
    // This searches the actions of every element of the type, in list order, and an element whose
    // actionList is null adds nothing. Example: with elements A(type "x", no actions) and B(type
    // "x", actions ["y"]), the call ("x", "y") returns B's action.
    return this.elementList
        ?.filter { it.type == elementType }
        ?.flatMap { it.actionList ?: emptyList() }
        ?.find { it.type == actionType }
}

/**
 * takeIf returns null when the first matching action's execute has another type, and the search
 * does not go on to later actions.
 */
fun CategorySubModel.getExecuteModel(
    elementType: String,
    actionType: String,
    executeType: String,
): ExecuteModel? = this
    .getActionModel(elementType, actionType)
    ?.execute
    ?.takeIf { it.type == executeType }

/**
 * **********************************************************************
 * CellTopModel.extension
 * **********************************************************************
 */
fun CellTopModel.getEventModelInTopButtonList(topButtonType: String, eventType: String): EventModel? {
    // Only the first button of the type is searched, so events on later buttons of that type are
    // never reached.
    return this.topButtonList
        ?.find { it.buttonType == topButtonType }
        ?.eventList
        ?.find { it.type == eventType }
}

/**
 * **********************************************************************
 * CampaignModel.extension
 * **********************************************************************
 */
fun CampaignModel.getExecuteModel(elementType: String = "", actionType: String = "", executeType: String = ""): ExecuteModel? = this
    .elementList
    ?.filter { it.type == elementType }
    ?.flatMap { it.actionList ?: emptyList() }
    ?.find { it.type == actionType }
    ?.execute
    ?.takeIf { it.type == executeType }

/**
 * **********************************************************************
 * CategoryModel.extension
 * **********************************************************************
 */
fun CategoryModel.getActionModel(elementType: String, actionType: String): ActionModel? {
    // Works the same way as CategorySubModel.getActionModel, flattening the actions of all
    // matching elements.
    return this.elementList
        ?.filter { it.type == elementType }
        ?.flatMap { it.actionList ?: emptyList() }
        ?.find { it.type == actionType }
}

fun CategoryModel.getExecuteModel(
    elementType: String,
    actionType: String,
    executeType: String,
): ExecuteModel? = this
    .getActionModel(elementType, actionType)
    ?.execute
    ?.takeIf { it.type == executeType }

fun CategoryModel.getElementModel(elementType: String): ElementModel? {
    return this.elementList?.find { it.type == elementType }
}
