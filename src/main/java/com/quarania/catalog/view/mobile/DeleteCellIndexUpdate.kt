/*
 * Sets a Compose flag telling whether this cell's index equals the column index marked for
 * deletion; e.g. marked index 3 with index 3 gives true.
 */
package com.quarania.catalog.view.mobile

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

/**
 * DeleteCellIndex 업데이트
 */
class DeleteCellIndexUpdate(
    private val index: Int,
    private val columnIndexToDeleteState : MutableIntState,
    private val isIndexToDeleteState : MutableState<Boolean>
) {
    suspend fun invoke() {
        val indexToDeleteCell = columnIndexToDeleteState.intValue
        val needToDelete = indexToDeleteCell == index
        isIndexToDeleteState.value = needToDelete
    }
}
