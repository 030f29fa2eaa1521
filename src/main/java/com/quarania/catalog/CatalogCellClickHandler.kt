package com.quarania.catalog

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.quarania.catalog.view.mobile.initDeletePopupState
import com.quarania.wvbusiness.domain.model.common.CellModel
import com.quarania.wvbusiness.domain.model.common.EventModel
import java.util.concurrent.atomic.AtomicLong

internal class CatalogCellClickHandler(
    private val lastClickTime: AtomicLong,
    private val viewModel: CatalogViewModel,
    private val onNavigate: (EventModel) -> Unit,
    private val selectionIndex: MutableIntState,
    private val expanded: MutableState<Boolean>,
) : (CellModel, EventModel) -> Unit {
    override fun invoke(
        cellModel: CellModel,
        onNavigationUrl: EventModel
    ) {
        // The lambda given to isAbleToClickInThrottleTimeMillis stores the current time in the shared lastClickTime.
        // Selection is reset before the view model and navigation handle the click.
        if (lastClickTime.get().isAbleToClickInThrottleTimeMillis({ lastClickTime.set(System.currentTimeMillis()) })) {
            initDeletePopupState(selectionIndex, expanded)
            viewModel.sendOnClickUIEventLog(cellModel)
            onNavigate(onNavigationUrl)
        }
    }
}
