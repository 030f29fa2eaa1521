/*
 * Stores a band's first cell in a Compose state; an empty or null cell list leaves the state
 * unchanged.
 */
package com.quarania.catalog

import androidx.compose.runtime.MutableState
import com.quarania.wvbusiness.domain.model.band.BandModel
import com.quarania.wvbusiness.domain.model.common.CellModel

private suspend fun FirstCellLoadJob(
    band: BandModel,
    cellState: MutableState<CellModel?>
) {
    band.cellList?.firstOrNull()?.let { cell -> cellState.value = cell }
}
