/*
 * Converts a catalog filter list into a FilterInfoModel. Each filter becomes a FilterModel holding
 * its selectable items, titled by the item that matches the filter's default. All defaults are
 * also joined into one query string.
 */
package com.quarania.wvbusiness.domain.translator

import com.quarania.wvbusiness.domain.model.catalog.CatalogFilterItemModel
import com.quarania.wvbusiness.domain.model.catalog.CatalogFilterListModel
import com.quarania.wvbusiness.domain.model.catalog.CatalogFilterModel
import com.quarania.wvbusiness.domain.model.common.FilterInfoModel
import com.quarania.wvbusiness.domain.model.common.FilterItemModel
import com.quarania.wvbusiness.domain.model.common.FilterModel

/**
 * Each item's apiParameters pairs the filter's key with that item's value, so key sort and value
 * new give "&sort=new". A null itemList gives an empty list.
 */
private fun CatalogFilterModel.getCatalogFilterItemList() = itemList?.map { filterItemModel ->
    FilterItemModel(title = filterItemModel.title, adult = filterItemModel.adult, apiParameters = "&${key}=${filterItemModel.value}")
} ?: emptyList()

/**
 * An empty or null list yields null rather than an empty string. Otherwise the pairs are
 * concatenated, for example "&a=1&b=2".
 */
private fun List<CatalogFilterModel>?.getDefaultApiParameter() = this?.ifEmpty { null }?.joinToString(separator = "") {
    "&${it.key}=${it.default}"
}

/**
 * Takes the last item whose value equals the default, and treats a blank title as none.
 */
private fun List<CatalogFilterItemModel>?.getFilterItemTitle(default: String?): String? {
    return this?.ifEmpty { null }?.findLast {
        it.value == default
    }?.title?.ifBlank { null }
}

private fun CatalogFilterListModel?.getFilterList(): List<FilterModel>? {
    return this?.filterList?.map { catalogFilterModel ->
        FilterModel(
            title = catalogFilterModel.itemList.getFilterItemTitle(catalogFilterModel.default),
            filterItemList = catalogFilterModel.getCatalogFilterItemList().toMutableList()
        )
    }
}

fun CatalogFilterListModel?.translateToFilterInfoModel() = FilterInfoModel(
    baseApi = this?.api,
    defaultApiParameter = this?.filterList.getDefaultApiParameter(),
    addCommonParams = "y",
    addCredential = "n",
    filterList = this.getFilterList()?.toMutableList()
)
