/*
 * Applies each newly collected download list to the view model state. Outside a deletion, the list
 * simply replaces itemList and the network error flag is cleared. During a deletion, the list also
 * decides whether the delete has finished. Edit mode and the selection are reset only once the
 * list confirms this; otherwise the state is returned unchanged and the old list stays.
 */
package kr.co.garmelix.pooqV2.presentation.download

import kotlinx.collections.immutable.toImmutableList
import kr.co.garmelix.pooqV2.presentation.download.model.DownloadUiModel

class DownloadListUpdater(private val model: DownloadContentsV2ViewModel) :
    suspend (List<DownloadUiModel>) -> Unit {
    override suspend operator fun invoke(downloadList: List<DownloadUiModel>) {
        model.updateState { state ->

            when {
                // Example: selectedItemIdSet is {a, b} and the incoming list [a, c] still holds a.
                // The individual-delete branch then fails, and the state stays as it was until a
                // later list without a or b arrives.
                state.isDeleting -> {
                    // 전체 삭제인 경우 - itemList가 비어 있으면 false로 변경
                    if (state.selectAllState && downloadList.isEmpty()) {
                        // In both completion branches, isDeleting itself is left as it is; only
                        // the fields listed here change.
                        state.copy(
                            isNetworkError = false,
                            isLoading = false,
                            isEditMode = false,
                            itemList = downloadList.toImmutableList(),
                            selectedItemIdSet = setOf(),
                            selectAllState = false,
                        )
                    }

                    // 개별 삭제인 경우 - itemList에 선택된 아이템이 없다면 삭제 성공 => isEditMode = false
                    else if (state.selectAllState.not() && downloadList.none {
                            it.id in state.selectedItemIdSet
                        }) {
                        state.copy(
                            isNetworkError = false,
                            isLoading = false,
                            isEditMode = false,
                            itemList = downloadList.toImmutableList(),
                            selectedItemIdSet = setOf(),
                            optionDialogUiState = null,
                        )
                    } else state
                }

                else -> {
                    // Loading, edit mode and the selection are left untouched here; only the list
                    // and the error flag change.
                    state.copy(
                        isNetworkError = false,
                        itemList = downloadList.toImmutableList(),
                    )
                }
            }
        }
    }
}
