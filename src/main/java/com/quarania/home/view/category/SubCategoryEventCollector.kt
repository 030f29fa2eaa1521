/*
 * Drives the sub-category screen from the view model's side-effect flow, turning each action into
 * writes on the Compose states passed in or into a refresh on the catalog view model. The function
 * suspends while it collects and returns only when the flow ends or its coroutine is cancelled.
 * The caller owns every state, and this function only writes to them.
 */
package com.quarania.home.view.category

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.MutableState
import com.quarania.catalog.CatalogViewModel
import com.quarania.home.viewmodel.category.SubCategoryAction
import com.quarania.home.viewmodel.category.SubCategoryViewModel
import com.quarania.wvbusiness.definition.celltype.CellType
import com.quarania.wvbusiness.domain.model.catalog.CatalogFilterItemModel
import com.quarania.wvbusiness.domain.model.catalog.CatalogFilterModel
import com.quarania.wvbusiness.domain.model.catalog.HomeModel
import kotlinx.coroutines.flow.collectLatest

// Applies each view model event to the matching screen state.
internal suspend fun eventCollector(
    instance : SubCategoryViewModel,
    gridState : LazyGridState,
    mCatalogViewModel : CatalogViewModel,
    needBackHomeState : MutableState<Boolean>,
    catalogFiltersState : MutableState<List<CatalogFilterModel>?>,
    filterItemsState : MutableState<Map<Int, CatalogFilterItemModel>?>,
    selectFilterInfoState : MutableState<Triple<Int, CatalogFilterModel, CatalogFilterItemModel>?>,
    showFilterState : MutableState<Boolean>,
    homeModelState : MutableState<HomeModel?>,
    cellTypeState : MutableState<CellType>,
    showLoadingState : MutableState<Boolean>,
    showErrorDialogState : MutableState<Boolean>,
) {
    // collectLatest cancels a handler still running when a new action arrives, but these branches
    // never suspend, so each one finishes.
    instance.container.sideEffectFlow.collectLatest {
        when (it) {
            is SubCategoryAction.ReturnToHomeAction -> {
                // The flag stays true after ReturnToHomeAction until a CloseAction sets it back to
                // false.
                needBackHomeState.value = true
            }

            is SubCategoryAction.CloseAction -> {
                needBackHomeState.value = false
            }

            is SubCategoryAction.SelectIndexAction -> {
                val index = it.index
                // The index is both the key into the filter-items map and the position in the
                // filter list. For index 1 with items {1: x}, the stored triple is (1,
                // catalogFilters[1], x). If the list is empty or the map has no entry for the
                // index, the earlier selection is kept.
                catalogFiltersState.value?.let { catalogFilters ->
                    if (catalogFilters.isNotEmpty()) {
                        filterItemsState.value?.let { filterItems ->
                            filterItems[index]?.let { filterItem ->
                                selectFilterInfoState.value = Triple(index, catalogFilters[index], filterItem)
                            }
                        }
                    }

                }

                // The filter panel opens even when no new selection was stored.
                showFilterState.value = true
            }
            is SubCategoryAction.CloseFilterAction -> {
                showFilterState.value = false
            }
            is SubCategoryAction.RefreshAction -> {
                mCatalogViewModel.refreshViewMoreCellModelList()
            }
            is SubCategoryAction.ShowErrorAction -> {
                showErrorDialogState.value = true
            }
            is SubCategoryAction.HideLoadingAction -> {
                showLoadingState.value = false
            }
            // StopLoading and OrientationChanged change nothing here.
            else -> {}
        }
    }
}
