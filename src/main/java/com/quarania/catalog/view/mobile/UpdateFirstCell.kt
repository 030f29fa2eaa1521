package com.quarania.catalog.view.mobile

import androidx.compose.runtime.MutableState

import com.quarania.wvbusiness.domain.model.band.BandModel
import com.quarania.wvbusiness.domain.model.common.CellModel

/**
 * A null or empty cellList leaves the current cell value unchanged, never null.
 */
internal fun updateFirstCell(
    band: BandModel,
    cellModel: MutableState<CellModel?>,
) {
    // Shows the band's first cell, if it has one
    band.cellList?.firstOrNull()?.let {
        cellModel.value = it
    }
}
