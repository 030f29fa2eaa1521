/*
 * Extension functions that walk nullable home, catalog and filter model trees to return a nested
 * element, action, execute model, title, list or URL. When a link in the chain is missing they
 * fall back to null, an empty list or NOT_DEFINED rather than throwing. Lookups match on type or
 * code strings and take the first hit in list order. The filter helpers turn band-type
 * FilterInfoModel and catalog-type CatalogFilterListModel into one IntegratedFilterInfoModel, pick
 * a default item from it, and write the chosen items into a URL's query string. None of the
 * functions keep state; each reads only its receiver and arguments.
 */
package com.quarania.home.utils

import android.text.TextUtils
import com.quarania.catalog.getContainerUiTypeToMultiSectionCellType
import com.quarania.catalog.getElementModel
import com.quarania.catalog.getExecuteModelInActionModel
import com.quarania.catalog.getUiTypeToMultiSectionCellType
import com.quarania.home.model.IntegratedFilterInfoModel
import com.quarania.home.model.IntegratedFilterItemModel
import com.quarania.home.model.IntegratedFilterModel
import com.quarania.wvbusiness.definition.celltype.MultiSectionCellType
import com.quarania.wvbusiness.domain.model.catalog.ActionModel
import com.quarania.wvbusiness.domain.model.catalog.CampaignModel
import com.quarania.wvbusiness.domain.model.catalog.CatalogFilterItemModel
import com.quarania.wvbusiness.domain.model.catalog.CatalogFilterListModel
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
import com.quarania.wvbusiness.domain.model.common.FilterInfoModel
import com.quarania.wvbusiness.domain.model.common.FilterItemModel
import com.quarania.wvbusiness.util.withHttps
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

// ElementModel 이 있는 모델들
fun CategoryModel.getElementModel(elementType: String): ElementModel? {
    // Returns the first element whose type matches, or null when the list is null or no element
    // matches.
    return elementList?.firstOrNull { it.type == elementType }
}

fun CategorySubModel.getElementModel(elementType: String): ElementModel? {
    return elementList?.firstOrNull { it.type == elementType }
}

/**
 * Gathers the actions of every element of elementType in list order and takes the first action of
 * actionType. It returns that action's execute only when executeType matches, and does not go on
 * to later actions of the same type. Example: two "button" elements holding click→open and
 * click→fetch; asking for ("button", "click", "fetch") returns null because the first click
 * action's execute is "open".
 */
fun CategoryModel.getExecuteModel(elementType: String, actionType: String, executeType: String): ExecuteModel? {
    return elementList
        ?.filter { it.type == elementType }
        ?.flatMap { it.actionList ?: emptyList() }
        ?.firstOrNull { it.type == actionType }
        ?.execute
        ?.let { if (it.type == executeType) it else null }
}

fun CategorySubModel.getExecuteModel(elementType: String, actionType: String, executeType: String): ExecuteModel? {
    return elementList
        ?.filter { it.type == elementType }
        ?.flatMap { it.actionList ?: emptyList() }
        ?.firstOrNull { it.type == actionType }
        ?.execute
        ?.let { if (it.type == executeType) it else null }
}

/**
 * With the default arguments, each type comparison is still made against an empty string rather
 * than being skipped.
 */
fun CampaignModel.getExecuteModel(elementType: String = "",
                                  actionType: String = "",
                                  executeType: String = ""): ExecuteModel? {
    return elementList
        ?.filter { it.type == elementType }
        ?.flatMap { it.actionList ?: emptyList() }
        ?.firstOrNull { it.type == actionType }
        ?.execute
        ?.let { if (it.type == executeType) it else null }
}

/**
 * Uses the same flattened action order as getExecuteModel, but returns the action itself without
 * checking its execute type.
 */
fun CategoryModel.getActionModel(elementType: String, actionType: String): ActionModel? {
    return elementList?.filter { it.type == elementType }?.let {
        val actionModelList = mutableListOf<ActionModel>()
        it.forEach { elementModel -> actionModelList.addAll(elementModel.actionList ?: emptyList()) }
        actionModelList.firstOrNull { actionModel -> actionModel.type == actionType }
    }
}

fun CategorySubModel.getActionModel(elementType: String, actionType: String): ActionModel? {
    return elementList?.filter { it.type == elementType }?.let {
        val actionModelList = mutableListOf<ActionModel>()
        it.forEach { elementModel -> actionModelList.addAll(elementModel.actionList ?: emptyList()) }
        actionModelList.firstOrNull { actionModel -> actionModel.type == actionType }
    }
}

// 카테고리 관련 extension
fun List<CategorySubModel>.getSelectedCategorySubModel(selectedSubCategoryCode: String): CategorySubModel? {
    // When several sub-categories share the code, only the first one is returned.
    return this.firstOrNull { it.code == selectedSubCategoryCode }
}

/**
 * The title is the property text of the first element of type "category", or null if any link is
 * missing.
 */
fun CategorySubModel.getSubCategoryTitle(): String? {
    return this.getElementModel("category")?.property?.text
}

// Home Model 가 있는 모델들
fun HomeModel.getHomeCatalogModel(): HomeCatalogModel? {
    // Only the first catalog is considered here; any later catalogs in the list are ignored.
    return this.data?.layout?.catalog?.catalogList?.firstOrNull()
}

fun HomeModel.getSubCategoryModelList(): List<CategorySubModel> {
    return this.data?.layout?.category?.subCategoryList ?: emptyList()
}

fun HomeModel.getCategoryListModel(): CategoryListModel? {
    return this.data?.layout?.category
}

/**
 * Reads the URL from the execute model found on the first catalog for container/display/fetch, and
 * returns null if that catalog, execute or URL is absent.
 */
fun HomeModel.getFetchUrl(): String? {
    return this.getHomeCatalogModel()
        ?.getExecuteModelInActionModel("container", "display", "fetch")
        ?.data?.url
}

fun HomeModel.getSelectedCategoryModel(selectedCategoryCode: String): CategoryModel? {
    return this.data?.layout?.category?.categoryList?.firstOrNull { it.code == selectedCategoryCode }
}

fun HomeModel.getCategoryTitle(): String? {
    return this.getCategoryListModel()?.title
}

/**
 * Falls back to NOT_DEFINED when the first catalog, its "container" element, that element's
 * property or its uiType is missing.
 */
fun HomeModel.getUiTypeToMultiSectionCellType(): MultiSectionCellType {
    return this.getHomeCatalogModel()
        ?.getElementModel("container")
        ?.property?.uiType?.getUiTypeToMultiSectionCellType()
        ?: MultiSectionCellType.NOT_DEFINED
}

fun HomeModel.isCatalogListNullOrEmpty(): Boolean {
    return this.getHomeCatalogModelList().isNullOrEmpty()
}

fun HomeModel.getHomeCatalogModelList(): List<HomeCatalogModel>? {
    return this.data?.layout?.catalog?.catalogList
}

fun HomeModel.getCatalogFilterModelList(): List<CatalogFilterModel>? {
    return this.data?.layout?.filter?.filterList
}

/**
 * A catalog counts as valid when its container ui type maps to any cell type other than
 * NOT_DEFINED.
 */
fun HomeCatalogModel.isValidUiType(): Boolean {
    return this.getContainerUiTypeToMultiSectionCellType() != MultiSectionCellType.NOT_DEFINED
}

// FilterModel 이 있는 모델들
fun IntegratedFilterModel.getSelectedIntegratedFilterItemModelIndex(integratedFilterItemModel: IntegratedFilterItemModel): Int {
    // indexOf gives -1 for an item that is not in the list, and coerceIn raises that to 0, so an
    // unknown item selects the first position. An empty list also yields 0.
    return this.integratedFilterItemModelList.indexOf(integratedFilterItemModel)
        .coerceIn(0, this.integratedFilterItemModelList.size)
}

/**
 * In catalog mode this picks the item whose value equals the model's default. In band mode it
 * picks the first item when no parameter string is given, otherwise the first item whose parameter
 * is a substring of it, so "sort=new&page=1" matches an item holding "sort=new". Every miss falls
 * back to the first item, so the result is null only for an empty list.
 */
fun IntegratedFilterModel.getDefaultIntegratedFilterItemModel(
    isCatalogHomeType: Boolean,
    defaultApiParametersInBandType: String = ""
): IntegratedFilterItemModel? {
    return if (isCatalogHomeType) {
        this.integratedFilterItemModelList.firstOrNull { it.valueInCatalogType == this.defaultValueInCatalogType }
    } else {
        if (defaultApiParametersInBandType.isEmpty()) {
            this.integratedFilterItemModelList.firstOrNull()
        } else {
            this.integratedFilterItemModelList.firstOrNull { defaultApiParametersInBandType
                .contains(it.apiParameterInBandType) }
        }
    } ?: this.integratedFilterItemModelList.firstOrNull()
}

/**
 * The band-type conversion keeps the top-level default parameter, using "" for null, and builds
 * each filter from its item list alone. A null filter list or item list becomes an empty list.
 */
fun FilterInfoModel.convertToIntegratedFilterInfoModel(): IntegratedFilterInfoModel {
    return IntegratedFilterInfoModel(
        this.defaultApiParameter ?: "",
        integratedFilterModelList = this.filterList?.map { filterModel ->
            IntegratedFilterModel(
                integratedFilterItemModelList = filterModel.filterItemList?.map { filterItemModel ->
                    filterItemModel.convertToIntegratedFilterItemModel()
                } ?: emptyList()
            )
        } ?: emptyList()
    )
}

/**
 * The catalog-type conversion carries each filter's key and default, using "" for null. No
 * top-level default parameter is passed here.
 */
fun CatalogFilterListModel.convertToIntegratedFilterInfoModel(): IntegratedFilterInfoModel {
    return IntegratedFilterInfoModel(
        integratedFilterModelList = this.filterList?.map { catalogFilterModel ->
            IntegratedFilterModel(
                catalogFilterModel.key ?: "",
                catalogFilterModel.default ?: "",
                catalogFilterModel.itemList?.map { itemList ->
                    itemList.convertToIntegratedFilterItemModel()
                } ?: emptyList()
            )
        } ?: emptyList()
    )
}

/**
 * Only the catalog value is filled. The adult flag is true for "y" in either case, and false when
 * adult is null.
 */
fun CatalogFilterItemModel.convertToIntegratedFilterItemModel(): IntegratedFilterItemModel {
    return IntegratedFilterItemModel(
        title = this.title ?: "",
        valueInCatalogType = this.value ?: "",
        isNeededToCheckAdultVerification = this.adult?.equals("y", true) ?: false
    )
}

/**
 * Only the band parameter string is filled. The adult flag follows the same "y" rule as the
 * catalog item conversion.
 */
fun FilterItemModel.convertToIntegratedFilterItemModel(): IntegratedFilterItemModel {
    return IntegratedFilterItemModel(
        title = this.title ?: "",
        apiParameterInBandType = this.apiParameters ?: "",
        isNeededToCheckAdultVerification = this.adult?.equals("y", true) ?: false
    )
}

fun String.convertUrlWithIntegratedFilters(
    isCatalogHomeType: Boolean,
    integratedFilterInfoModel: IntegratedFilterInfoModel,
    currentIntegratedFilterItemModelMap: Map<Int, IntegratedFilterItemModel>
): String {
    val resultUrl = this.withHttps()
    // toHttpUrlOrNull returns null for a string it cannot parse. In that case every
    // setQueryParameter call is skipped and the https-normalised input is returned unchanged.
    val newUrl = resultUrl.toHttpUrlOrNull()?.newBuilder()
    val integratedFilterItemModelList = currentIntegratedFilterItemModelMap
        .values.toList()

    if (isCatalogHomeType) {
        // The i-th filter's key is paired with the i-th map value in the map's iteration order,
        // not with the entry whose key is i. Filters past the end of that list are skipped.
        integratedFilterInfoModel.integratedFilterModelList.forEachIndexed { index, integratedFilterModel ->
            val currentModel = integratedFilterItemModelList.getOrNull(index)
            if (currentModel != null) {
                // setQueryParameter replaces any existing values for the key, so the URL ends up
                // with exactly one value for each filter key.
                newUrl?.setQueryParameter(integratedFilterModel.keyInCatalogType, currentModel.valueInCatalogType)
            }
        }
    } else {
        // "key=value&key=value" 형태의 파라미터를 쿼리로 설정
        for (model in integratedFilterItemModelList) {
            if (model.apiParameterInBandType.isNotEmpty()) {
                // Example: "sort=new&adult=y" sets sort=new and adult=y. A piece such as "a=b=c"
                // splits into three parts and "flag" into one, so both are dropped. When two items
                // share a key, the later item's value replaces the earlier one.
                val queryPairList = model.apiParameterInBandType.split("&")
                queryPairList.forEach { query ->
                    if (!TextUtils.isEmpty(query)) {
                        val queryKeyValue = query.split("=")
                        if (queryKeyValue.size == 2) {
                            newUrl?.setQueryParameter(queryKeyValue[0], queryKeyValue[1])
                        }
                    }
                }
            }
        }
    }
    return newUrl?.build()?.toString() ?: resultUrl
}

// CellTopModel 이 있는 모델들
fun CellTopModel.getEventModelInTopButtonList(topButtonType: String, eventType: String): EventModel? {
    // Takes the first button of topButtonType, then the first event of eventType inside it. A
    // later button of the same type is never searched, even when the first one lacks the event.
    return this.topButtonList?.firstOrNull { it.buttonType == topButtonType }?.eventList?.firstOrNull { it.type == eventType }
}
