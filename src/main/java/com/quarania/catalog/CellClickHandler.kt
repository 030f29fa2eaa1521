package com.quarania.catalog

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.quarania.catalog.view.mobile.initDeletePopupState
import com.quarania.wvbusiness.domain.model.common.CellModel
import com.quarania.wvbusiness.domain.model.common.EventModel
import java.util.concurrent.atomic.AtomicLong

/**
 * Reacts to a cell click only when isAbleToClickInThrottleTimeMillis permits it, and only for cells that carry an
 * event.
 */
private class CellClickHandler(
    private val lastClick: AtomicLong,
    private val selectionIndex: MutableIntState,
    private val expanded: MutableState<Boolean>,
    private val viewModel: CatalogViewModel,
    private val onEvent: (EventModel) -> Unit
) : (CellModel) -> Unit {
    private fun onCellClick(cellModel: com.quarania.wvbusiness.domain.model.common.CellModel) {
        // isAbleToClickInThrottleTimeMillis gets the stored click time and a callback that stores a new one in
        // lastClick.
        if (lastClick.get().isAbleToClickInThrottleTimeMillis { lastClick.set(it) }) {
            // Selection is reset on every allowed click, even when the cell has no event.
            initDeletePopupState(selectionIndex, expanded)
            val eventModel = cellModel.getOnNavigation()
            eventModel?.let {
                // The view model handles the cell before onEvent runs.
                viewModel.sendOnClickUIEventLog(cellModel)
                onEvent(it)
            }
        }
    }

    override fun invoke(p1: CellModel) {
        onCellClick(p1)
    }
}
