/*
 * Applies each mutation emitted by the view-more list view model's reactor to caller-owned Compose
 * state holders, or forwards it to a toast callback. The UI reads these holders, and this
 * collector is their writer. The filter dialog's content is built from two sources that share one
 * index: the filter info list and the current item map. Every branch runs synchronously, so
 * collectLatest seldom cancels any handling. Mutations not matched here have no effect.
 */
package com.quarania.home.view.viewmore

import androidx.compose.runtime.MutableState
import com.quarania.home.model.IntegratedFilterInfoModel
import com.quarania.home.model.IntegratedFilterItemModel
import com.quarania.home.model.IntegratedFilterModel
import com.quarania.home.viewmodel.viewmore.ViewMoreListMutation
import com.quarania.home.viewmodel.viewmore.ViewMoreListViewModel
import kotlinx.coroutines.flow.collectLatest

suspend fun collectViewMoreListMutations(
    viewMoreListViewModel: ViewMoreListViewModel,
    onShowToastByResource: (resourceId: Int) -> Unit,
    integratedFilterInfoModel: MutableState<IntegratedFilterInfoModel?>,
    currentIntegratedFilterItemModelMap: MutableState<Map<Int, IntegratedFilterItemModel>?>,
    integratedFilterModelTripleToShowInDialog: MutableState<Triple<Int, IntegratedFilterModel, IntegratedFilterItemModel>?>,
    isFilterDialogVisible: MutableState<Boolean>,
    isNeededToShowEmptyContentsView: MutableState<Boolean>,
) {
    // Suspends until the flow completes or the calling coroutine is cancelled.
    viewMoreListViewModel.reactor.mutationFlow.collectLatest {
        when (it) {
            is ViewMoreListMutation.ShowEmptyContentsView -> isNeededToShowEmptyContentsView.value = true
            is ViewMoreListMutation.HideEmptyContentsView -> isNeededToShowEmptyContentsView.value = false

            is ViewMoreListMutation.ShowSelectViewMoreListFilterDialog -> {
                fun showSelectViewMoreListFilter(index: Int) {
                    // The triple is only replaced when the filter list is non-empty and the map
                    // has an entry for the index. The index must also lie within the list, because
                    // indexing throws otherwise. For example, index 2 with map key 2 yields the
                    // triple (2, list[2], map[2]).
                    integratedFilterInfoModel.value?.integratedFilterModelList?.let { integratedFilterModelList ->
                        if (integratedFilterModelList.isNotEmpty()) {
                            currentIntegratedFilterItemModelMap.value?.get(index)?.let { integratedFilterItemModel ->
                                integratedFilterModelTripleToShowInDialog.value =
                                    Triple(
                                        first = index,
                                        second = integratedFilterModelList[index],
                                        third = integratedFilterItemModel,
                                    )
                            }
                        }
                    }
                    // This is set even when the triple was left unchanged. In that case the dialog
                    // opens with whatever triple was stored before, which may be null.
                    isFilterDialogVisible.value = true
                }

                showSelectViewMoreListFilter(index = it.index)
            }
            is ViewMoreListMutation.HideSelectViewMoreListFilterDialog -> {
                // Only toggles visibility; the last triple is kept, so reopening without a
                // matching map entry reuses it.
                fun hideSelectSubCategoryFilterDialog() {
                    isFilterDialogVisible.value = false
                }

                hideSelectSubCategoryFilterDialog()
            }

            is ViewMoreListMutation.ShowToastMessage -> {
                // Only the resource id is passed on, and the callback turns it into text.
                onShowToastByResource(it.resourceId)
            }

            else -> Unit
        }
    }
}
