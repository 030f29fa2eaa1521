/*
 * Pushes a multi-band model into two states: its top cells through setCellTopList, then its band's
 * cells through setCellModelList.
 */
package com.quarania.catalog.view.mobile

import androidx.compose.runtime.MutableState

import com.quarania.wvbusiness.domain.model.band.MultiBandModel
import com.quarania.wvbusiness.domain.model.common.CellModel
import com.quarania.wvbusiness.domain.model.common.CellTopModel

private fun applyMultiBandCells(
    model: MultiBandModel,
    cellTopModel: MutableState<CellTopModel?>,
    cellModelList: MutableState<List<CellModel>>
) {
    setCellTopList(cellTopModel, model.cellTopList)
    // A missing bandModel or cellList gives an empty list.
    setCellModelList(cellModelList, model.bandModel?.cellList.orEmpty())
}
