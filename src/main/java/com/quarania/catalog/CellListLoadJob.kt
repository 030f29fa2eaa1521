/*
 * Pushes a MultiBandModel's top cells and its band's cell list into Compose states through the
 * mobile view setters.
 */
package com.quarania.catalog

import androidx.compose.runtime.MutableState
import com.quarania.catalog.view.mobile.setCellModelList
import com.quarania.catalog.view.mobile.setCellTopList
import com.quarania.wvbusiness.domain.model.band.MultiBandModel
import com.quarania.wvbusiness.domain.model.common.CellModel
import com.quarania.wvbusiness.domain.model.common.CellTopModel

private suspend fun CellListLoadJob(
    model: MultiBandModel,
    cellTopState: MutableState<CellTopModel?>,
    cellListState: MutableState<List<CellModel>>
) {
    setCellTopList(cellTopState, model.cellTopList)
    // A missing band or a null cell list turns into an empty list, so the list state gets an empty
    // list instead of null.
    setCellModelList(cellListState, model.bandModel?.cellList ?: emptyList())
}
