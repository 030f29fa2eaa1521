/*
 * Copies the cell at index from the list into the cell state.
 */
package com.quarania.catalog

import androidx.compose.runtime.MutableState
import com.quarania.wvbusiness.domain.model.common.CellModel

internal suspend fun CatalogCellDataEffect(cells: List<CellModel>, index: Int, cellState: MutableState<CellModel>) {
    // An index outside cells throws IndexOutOfBoundsException.
    cellState.value = cells[index]
}
