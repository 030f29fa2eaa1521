/*
 * Hands a band's cells to setCellModelList for the given cell-list state.
 */
package com.quarania.catalog.view.mobile

import androidx.compose.runtime.MutableState

import com.quarania.wvbusiness.domain.model.band.BandModel
import com.quarania.wvbusiness.domain.model.common.CellModel

private fun applyBandCellList(
    band: BandModel,
    cellModelList: MutableState<List<CellModel>>
) {
    // A null cellList is passed as an empty list.
    setCellModelList(cellModelList, band.cellList.orEmpty())
}
