package com.quarania.catalog

import action.ActionListener
import action.ActionType
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.quarania.wvbusiness.domain.model.common.CellModel
import com.quarania.wvbusiness.domain.model.common.EventModel
import java.util.concurrent.atomic.AtomicLong

/**
 * Applies the same click rules as CellClickHandler to one fixed cell when it arrives as an
 * ActionListener.
 */
class CellActionListener(
    private val lastClick: AtomicLong,
    private val cell: CellModel,
    private val selectionIndex: MutableIntState,
    private val expanded: MutableState<Boolean>,
    private val viewModel: CatalogViewModel,
    private val onEvent: (EventModel) -> Unit
) : ActionListener {
    override fun onAction(actionType: ActionType) {
        // All action types other than OnClick are ignored.
        if (actionType != ActionType.OnClick) return
        // The callback lets isClickAllowed store the new click time in lastClick.
        if (isClickAllowed(lastClick.get()) { lastClick.set(it) }) {
            resetSelectionState(selectionIndex, expanded)
            val eventModel = cell.event
            eventModel?.let {
                // The view model handles the cell before onEvent runs.
                viewModel.handleCellClick(cell)
                onEvent(it)
            }
        }
    }
}
