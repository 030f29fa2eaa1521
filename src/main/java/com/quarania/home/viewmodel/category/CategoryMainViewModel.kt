package com.quarania.home.viewmodel.category

import com.quarania.home.utils.getCategoryListModel
import com.quarania.home.utils.getSubCategoryModelList
import com.quarania.wvbusiness.domain.model.catalog.CatalogFilterItemModel
import com.quarania.wvbusiness.domain.model.catalog.CatalogFilterModel
import com.quarania.wvbusiness.domain.model.catalog.CategorySubModel
import com.quarania.wvbusiness.domain.model.catalog.ElementModel
import com.quarania.wvbusiness.domain.model.catalog.ElementPropertyModel
import com.quarania.wvbusiness.domain.model.catalog.HomeModel
import com.quarania.wvbusiness.util.withHttps
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

private const val CATEGORY_HOME_API_URL = "https://api.streaming.example/v1/category"
private const val PATH_FOR_SUB_CATEGORY_CODE = "sub"
const val SUB_CATEGORY_CODE_DEFAULT_HOME = "default_home"

fun String.convertUrlWithCatalogFilters(catalogFilterModelList: List<CatalogFilterModel>,
                                        catalogFilterItemModelList: List<CatalogFilterItemModel>): String {
    val httpsUrl = this.withHttps()
    val httpUrl = httpsUrl.toHttpUrlOrNull()
    val urlBuilder = httpUrl?.newBuilder()

    // Filters pair with selected items by index; a filter with no item at that index is skipped,
    // and a null key or value becomes an empty string.
    catalogFilterModelList.forEachIndexed { index, catalogFilterModel ->
        val catalogFilterItemModel = catalogFilterItemModelList.getOrNull(index)
        if (catalogFilterItemModel != null) {
            urlBuilder?.C(catalogFilterModel.key ?: "", catalogFilterItemModel.value ?: "")
        }
    }

    // If the https URL cannot be parsed, it is returned unchanged with no filters applied.
    return urlBuilder?.build()?.toString() ?: httpsUrl
}

fun HomeModel.createDefaultHomeCategorySubModel(): CategorySubModel {
    val listModel = this.getCategoryListModel()
    // An empty or missing title gives plain "홈"; a title "Drama" gives "Drama 홈".
    val categorySubName = listModel?.title ?: ""
    return CategorySubModel(
        code = SUB_CATEGORY_CODE_DEFAULT_HOME,
        elementList = listOf(
            ElementModel(
                type = "category",
                elementPropertyModel = ElementPropertyModel(
                    name = if (categorySubName.isNotEmpty()) "$categorySubName 홈" else "홈"
                )
            )
        )
    )
}

fun HomeModel.getCategorySubModelListWithDefaultHome(): List<CategorySubModel> {
    return this.getSubCategoryModelList().toMutableList().also {
        // The default home entry always goes first, ahead of every sub category.
        it.add(0, this.createDefaultHomeCategorySubModel())
    }
}
