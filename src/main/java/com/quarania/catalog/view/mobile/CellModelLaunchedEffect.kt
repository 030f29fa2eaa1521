/*
 * Copies the cell at index into the given state; an index outside the list throws
 * IndexOutOfBoundsException.
 */
package com.quarania.catalog.view.mobile

import androidx.compose.runtime.MutableState

import com.quarania.wvbusiness.domain.model.common.CellModel

internal suspend fun syncCellModel(
    cellModelList: List<CellModel>,
    index: Int,
    cellModelState: MutableState<CellModel>,
) {
    cellModelState.value = cellModelList[index]
}
