/*
 * Click callback for a catalog cell event. When the throttle check on selectionToken passes, it
 * resets the delete popup state, logs the click through CatalogViewModel, and then forwards the
 * event to onEvent. The check receives an AtomicLongUpdater over the same token, so any value it
 * passes there becomes the token's stored value.
 */
package com.quarania.catalog

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.quarania.catalog.view.mobile.initDeletePopupState
import com.quarania.wvbusiness.domain.model.common.CellModel
import com.quarania.wvbusiness.domain.model.common.EventModel
import java.util.concurrent.atomic.AtomicLong

internal class CellEventSelectHandler2(
    private val selectionToken: AtomicLong,
    private val catalogViewModel: CatalogViewModel,
    private val onEvent: (EventModel) -> Unit,
    private val selectedCellIndex: MutableIntState,
    private val requestSelectionRefresh: MutableState<Boolean>,
) : (CellModel, EventModel) -> Unit {

    override fun invoke(cellModel: CellModel, eventModel: EventModel) {
        // Nothing below runs unless isAbleToClickInThrottleTimeMillis returns true.
        if (selectionToken.get().isAbleToClickInThrottleTimeMillis(AtomicLongUpdater(selectionToken))) {
            initDeletePopupState(selectedCellIndex, requestSelectionRefresh)
            catalogViewModel.sendOnClickUIEventLog(cellModel)
            // The event is forwarded only after the click log has been sent.
            onEvent.invoke(eventModel)
        }
    }
}
