/*
 * Turns each category-screen mutation into writes on the Compose states the screen reads, plus
 * calls on the catalog view model. The handler is itself a suspend function taking
 * CategoryMainMutation, so it can be passed straight to a flow collector. It keeps no state of its
 * own beyond the references it was given. Refreshing a sub category goes through the private
 * helper below, which reads the home model and the current view-more URL and then either fetches
 * cells or falls back to the empty view.
 */
package com.quarania.home.view.category

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.MutableState
import com.quarania.catalog.CatalogViewModel
import com.quarania.home.utils.getHomeCatalogModel
import com.quarania.home.viewmodel.category.CategoryMainMutation
import com.quarania.home.viewmodel.category.CategoryMainViewModel
import com.quarania.wvbusiness.domain.model.catalog.CatalogFilterItemModel
import com.quarania.wvbusiness.domain.model.catalog.CatalogFilterModel
import com.quarania.wvbusiness.domain.model.catalog.CategorySubModel
import com.quarania.wvbusiness.domain.model.catalog.HomeModel

internal class CategoryMainMutationHandler(
    private val lazyGridState: LazyGridState,
    private val catalogViewModel: CatalogViewModel,
    private val isSelectSubCategoryDialogVisible: MutableState<Boolean>,
    private val isNeededToShowEmptyContentsView: MutableState<Boolean>,
    private val isLoading: MutableState<Boolean>,
    private val currentCatalogFilterModelList: MutableState<List<CatalogFilterModel>?>,
    private val currentCatalogFilterItemModelMap: MutableState<Map<Int, CatalogFilterItemModel>?>,
    private val catalogFilterModelTripleToShowInDialog: MutableState<Triple<Int, CatalogFilterModel, CatalogFilterItemModel>?>,
    private val isSelectSubCategoryFilterDialogInCatalogVisible: MutableState<Boolean>,
    private val homeModel: MutableState<HomeModel?>,
    private val currentSubCategoryViewMoreRequestUrl: MutableState<String?>,
    private val categoryMainViewModel: CategoryMainViewModel,
    private val currentSubCategoryCode: MutableState<String>,
    private val currentCategorySubModel: MutableState<CategorySubModel?>,
) : suspend (CategoryMainMutation) -> Unit {

    override suspend fun invoke(mutation: CategoryMainMutation) {
        when (mutation) {
            is CategoryMainMutation.ShowSelectSubCategoryDialog -> {
                isSelectSubCategoryDialogVisible.value = true
            }

            is CategoryMainMutation.HideSelectSubCategoryDialog -> {
                isSelectSubCategoryDialogVisible.value = false
            }

            is CategoryMainMutation.ShowEmptyContentsView -> {
                // Showing the empty view also ends loading, while hiding it leaves isLoading as it
                // is.
                isNeededToShowEmptyContentsView.value = true
                isLoading.value = false
            }

            is CategoryMainMutation.HideEmptyContentsView -> {
                isNeededToShowEmptyContentsView.value = false
            }

            is CategoryMainMutation.HandleNetworkError -> {
                // A network error only ends loading; no empty view or other view is switched on
                // here.
                isLoading.value = false
            }

            // 서브 카테고리 필터 다이얼로그 띄움
            is CategoryMainMutation.ShowSelectSubCategoryFilterDialog -> {
                val index = mutation.index

                // 빈값일 경우 처리로직 포함
                val catalogFilterModelList = currentCatalogFilterModelList.value
                // The list and the map must both be present for a triple to be built. For example,
                // with index 2 and the map {2 -> item}, the triple becomes (2, list[2], item). If
                // the list is null or empty, or the map has no key 2, the triple keeps whatever
                // value it held before.
                if(catalogFilterModelList?.isNotEmpty() == true) {
                    val catalogFilterItemModelMap = currentCatalogFilterItemModelMap.value

                    catalogFilterItemModelMap?.get(index)?.let { catalogFilterItemModelSelected ->
                        catalogFilterModelTripleToShowInDialog.value = Triple(
                            first = index,
                            second = catalogFilterModelList[index],
                            third = catalogFilterItemModelSelected
                        )
                    }
                }

                // The dialog flag is set in every case, including when no new triple was built.
                isSelectSubCategoryFilterDialogInCatalogVisible.value = true
            }

            // 서브 카테고리 필터 다이얼로그 내림
            is CategoryMainMutation.HideSelectSubCategoryFilterDialog -> {
                isSelectSubCategoryFilterDialogInCatalogVisible.value = false
            }

            is CategoryMainMutation.CatalogScrollToTop -> {
                // Jumps to the first item at offset 0 without animation; the call suspends, so
                // under collectLatest a newer mutation can cancel it.
                lazyGridState.scrollToItem(0,0)
            }

            is CategoryMainMutation.RefreshSubCategoryCatalog -> {
                // The fetch uses the home model and URL that the states hold at this moment.
                fetchViewMoreContextList(
                    homeModel = homeModel,
                    catalogViewModel = catalogViewModel,
                    currentSubCategoryViewMoreRequestUrl = currentSubCategoryViewMoreRequestUrl,
                    categoryMainViewModel = categoryMainViewModel,
                    isLoading = isLoading
                )
            }

            is CategoryMainMutation.ReloadSubCategoryCatalog -> {
                catalogViewModel.reloadViewMoreCellModelList()
            }

            is CategoryMainMutation.ClearSubCategory -> {
                // Because the URL is cleared, a later RefreshSubCategoryCatalog skips the fetch
                // until a new URL is stored.
                currentCatalogFilterItemModelMap.value = null
                currentSubCategoryViewMoreRequestUrl.value = null
                catalogViewModel.refreshHomeCatalogModel()
                // Unlike the nullable states around it, the code is a non-null String and is reset
                // to the literal "default_home".
                currentSubCategoryCode.value = "default_home"
                currentCategorySubModel.value = null
            }

            // Other mutations are not handled here
            else -> Unit
        }
    }
}

/**
 * Same as the view's own fetchViewMoreContextList, on the states the handler holds: without a
 * catalog model in the home model, loading stops and the empty view is posted.
 */
private fun fetchViewMoreContextList(
    homeModel: MutableState<HomeModel?>,
    catalogViewModel: CatalogViewModel,
    currentSubCategoryViewMoreRequestUrl: MutableState<String?>,
    categoryMainViewModel: CategoryMainViewModel,
    isLoading: MutableState<Boolean>,
) {
    // This path is taken only when both the home model and the catalog model from
    // getHomeCatalogModel are non-null; the URL is checked separately inside.
    homeModel.value?.getHomeCatalogModel()?.let { homeCatalogModel ->
        currentSubCategoryViewMoreRequestUrl.value?.let { requestUrl ->
            catalogViewModel.fetchViewMoreCellModelList(
                homeCatalogModel = homeCatalogModel,
                viewMoreUrl = requestUrl
            )
        }
        // Returning here limits the empty-view fallback to a missing catalog model; with a catalog
        // model but no URL, nothing happens and isLoading is left unchanged.
        return
    }
    // Loading is cleared directly, while the empty view is requested through the view model
    // instead of being set on a state here.
    isLoading.value = false
    categoryMainViewModel.postMutation(CategoryMainMutation.ShowEmptyContentsView)
}
