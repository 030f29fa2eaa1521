/*
 * Suspending step that publishes a band's cell list into Compose state; the coroutine scope it
 * receives is not used.
 */
package com.quarania.catalog

import androidx.compose.runtime.MutableState
import com.quarania.catalog.view.mobile.setCellModelList
import com.quarania.wvbusiness.domain.model.band.BandModel
import com.quarania.wvbusiness.domain.model.common.CellModel
import kotlinx.coroutines.CoroutineScope

internal class CellListLoadCoroutine(
    private val band: BandModel,
    private val cellListState: MutableState<List<CellModel>>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // A band whose cellList is null yields an empty list, so the state never receives null.
        val list = band.cellList ?: emptyList()
        setCellModelList(cellListState, list)
    }
}
