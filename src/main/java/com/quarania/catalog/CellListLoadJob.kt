package com.quarania.catalog

import androidx.compose.runtime.MutableState
import com.quarania.wvbusiness.domain.model.band.MultiBandModel
import com.quarania.wvbusiness.domain.model.common.CellModel
import com.quarania.wvbusiness.domain.model.common.CellTopModel

/**
 * A missing band or missing cell list writes an empty list, so cells from an earlier model are not
 * left on screen.
 */
private suspend fun CellListLoadJob(
    model: MultiBandModel,
    cellTopState: MutableState<CellTopModel?>,
    cellListState: MutableState<List<CellModel>>
) {
    // The top cell is written even when the band is null.
    writeCellTop(cellTopState, model.cellTop)
    writeCellModels(cellListState, model.band?.cells ?: emptyList())
}
