package com.quarania.catalog

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.quarania.catalog.view.mobile.initDeletePopupState
import com.quarania.wvbusiness.domain.model.common.CellModel
import com.quarania.wvbusiness.domain.model.common.EventModel
import com.quarania.wvuicomponent.definition.ActionInteractor
import com.quarania.wvuicomponent.definition.ActionType
import java.util.concurrent.atomic.AtomicLong

/**
 * Applies the same click rules as CellClickHandler to one fixed cell when it arrives as an
 * ActionInteractor.
 */
class CellActionListener(
    private val lastClick: AtomicLong,
    private val cell: CellModel,
    private val selectionIndex: MutableIntState,
    private val expanded: MutableState<Boolean>,
    private val viewModel: CatalogViewModel,
    private val onEvent: (EventModel) -> Unit
) : ActionInteractor {
    override fun action(actionType: ActionType) {
        // All action types other than OnClick are ignored.
        if (actionType != ActionType.OnClick) return
        // The callback lets isAbleToClickInThrottleTimeMillis store the new click time in lastClick.
        if (lastClick.get().isAbleToClickInThrottleTimeMillis { lastClick.set(it) }) {
            initDeletePopupState(selectionIndex, expanded)
            val eventModel = cell.getOnNavigation()
            eventModel?.let {
                // The view model handles the cell before onEvent runs.
                viewModel.sendOnClickUIEventLog(cell)
                onEvent(it)
            }
        }
    }
}
