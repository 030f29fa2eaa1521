/*
 * Pushes a band's cell list into the list state through setCellModelList.
 */
package com.quarania.catalog

import androidx.compose.runtime.MutableState
import com.quarania.catalog.view.mobile.setCellModelList
import com.quarania.wvbusiness.domain.model.band.BandModel
import com.quarania.wvbusiness.domain.model.common.CellModel

internal suspend fun CatalogCellListEffect(model: BandModel, listState: MutableState<List<CellModel>>) {
    // A null cellList becomes an empty list, so setCellModelList never receives null.
    setCellModelList(listState, model.cellList ?: emptyList())
}
