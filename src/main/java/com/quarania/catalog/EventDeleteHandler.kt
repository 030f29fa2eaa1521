/*
 * Delete callback for a catalog cell. It resets the delete popup's index and flag, then asks
 * CatalogViewModel to delete the given event from the cell under this handler's fixed title.
 */
package com.quarania.catalog

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.quarania.catalog.view.mobile.initDeletePopupState
import com.quarania.wvbusiness.domain.model.common.CellModel
import com.quarania.wvbusiness.domain.model.common.EventModel

internal class EventDeleteHandler(
    private val viewModel: CatalogViewModel,
    private val title: String,
    private val selectedCellIndex: MutableIntState,
    private val requestSelectionRefresh: MutableState<Boolean>,
) : (CellModel, EventModel) -> Unit {

    override fun invoke(cellModel: CellModel, eventModelToDelete: EventModel) {
        // The reset runs before the delete request, whatever that request's outcome.
        initDeletePopupState(selectedCellIndex, requestSelectionRefresh)
        viewModel.deleteCellInCatalog(title, cellModel, eventModelToDelete)
    }
}
