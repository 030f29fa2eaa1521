/*
 * Handles taps on a catalog cell. A click must pass a throttle based on a shared last-click time,
 * then runs initDeletePopupState on the delete-popup state. Only when the cell has a navigation
 * event does it log the click through the view model and pass that event to onMoveToDetail. Other
 * action types do nothing.
 */
package com.quarania.catalog.view.mobile

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

import com.quarania.catalog.CatalogViewModel
import com.quarania.catalog.isAbleToClickInThrottleTimeMillis
import com.quarania.wvbusiness.domain.model.common.CellModel
import com.quarania.wvbusiness.domain.model.common.EventModel
import com.quarania.wvuicomponent.definition.ActionInteractor
import com.quarania.wvuicomponent.definition.ActionType

import java.util.concurrent.atomic.AtomicLong

internal class CellClickInteractor(
    private val lastClickedBandTimeMillis: AtomicLong,
    private val model: CellModel,
    private val currentColumnIndexToDeleteCell: MutableIntState,
    private val isDeleteCellPopupVisible: MutableState<Boolean>,
    private val catalogViewModel: CatalogViewModel,
    private val onMoveToDetail: (EventModel) -> Unit
) : ActionInteractor {
    override fun action(actionType: ActionType) {
        when (actionType) {
            ActionType.OnClick -> {
                // The throttle check receives the AtomicLong's setter, so it can store a new click
                // time for later checks.
                if (lastClickedBandTimeMillis.get().isAbleToClickInThrottleTimeMillis(lastClickedBandTimeMillis::set)) {
                    initDeletePopupState(currentColumnIndexToDeleteCell, isDeleteCellPopupVisible)

                    // A cell without a navigation event still updates the popup state but logs
                    // nothing.
                    model.getOnNavigation()?.let {
                        catalogViewModel.sendOnClickUIEventLog(model)
                        onMoveToDetail(it)
                    }
                }
            }

            else -> Unit
        }
    }
}
