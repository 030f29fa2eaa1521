/*
 * Holds the immutable state of the download list screen, which is updated by copying. Selection
 * can be tracked two ways. Each item has an isChecked flag. There is also an id set whose meaning
 * flips with selectAllState: it lists picked ids normally, or excluded ids once select-all is on.
 */
package kr.co.garmelix.pooqV2.presentation.download.model

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

data class DownloadContentsUiState(
    val isLoading: Boolean = true,
    val isNetworkError: Boolean = false,
    val isDeleting: Boolean = false,

    val tabType: DownloadTab = DownloadTab.STORAGE,
    val isEditMode: Boolean = false,
    val selectedItemIdSet: Set<String> = emptySet(),

    val selectAllState: Boolean = false,
    val totalRemoteCountInServer: Int = 0,
    val currentPageRemoteCount: Int = 0,
    val itemList: ImmutableList<DownloadUiModel> = persistentListOf(),
    val optionDialogUiState: DownloadActionSheet? = null,
    val alertDialogUiState: DownloadItemAlertDialogUiState? = null,
) {
    /**
     * Counts the checked flags in the loaded items only, unlike selectedCount, which is derived
     * from the id set.
     */
    val selectedItemCount: Int
        get() = itemList.count {
            it.isChecked
        }

    /**
     * Returns copies of the checked items, each marked checked. Returns an empty list when none
     * are checked.
     */
    fun getSelectedItems(): List<DownloadUiModel> {
        return buildList {
            itemList.filter {
                it.isChecked
            }.forEach {
                add(it.copy(
                    isChecked = true
                ))
            }
        }
    }

    /**
     * Rebuilds each item's check from the id set. With select-all on, an id in the set means
     * unchecked. With it off, an id in the set means checked.
     */
    fun getItemsForSelectAll(): List<DownloadUiModel> {
        return itemList.map { item ->
            val isChecked = if (selectAllState) {
                !selectedItemIdSet.contains(item.id)
            } else {
                selectedItemIdSet.contains(item.id)
            }
            item.copy(isChecked = isChecked)
        }
    }

    /**
     * With select-all on, the set holds exclusions. For example, a total of 10 with 2 excluded
     * gives 8.
     */
    val selectedCount: Int
        get() = if (selectAllState) {
            totalCount - selectedItemIdSet.size
        } else {
            selectedItemIdSet.size
        }
    val selectedCountForEdit: Int
        get() = if (selectAllState) {
            totalCount - selectedItemIdSet.size
        } else {
            selectedItemIdSet.size
        }

    /**
     * The storage tab counts the loaded list. Any other tab uses the server-reported total.
     */
    val totalCount: Int
        get() = if (tabType == DownloadTab.STORAGE) itemList.size else totalRemoteCountInServer

    companion object
}
