package com.quarania.catalog.view.mobile

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import com.quarania.catalog.CatalogViewModel
import com.quarania.catalog.R
import com.quarania.catalog.getElementModel
import com.quarania.wvbusiness.definition.ContentType
import com.quarania.wvbusiness.domain.model.catalog.ElementModel
import com.quarania.wvbusiness.domain.model.catalog.ExecuteDataModel
import com.quarania.wvbusiness.domain.model.catalog.ExecuteModel
import com.quarania.wvbusiness.domain.model.catalog.HomeCatalogModel
import com.quarania.wvbusiness.domain.model.common.CellModel
import com.quarania.wvbusiness.domain.model.common.EventModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Default callbacks of CatalogRowItem.
private fun noOpAction() = Unit

private fun noOpBandClick(isSelected: Boolean, cellModel: CellModel?) = Unit

private fun noOpCellClick(isSelected: Boolean, index: Int) = Unit

private fun noOpCellLongClick(index: Int, rowIndex: Int) = Unit

private fun noOpEventAction(eventModel: EventModel) = Unit

private fun noOpElementEvent(elementModel: ElementModel) = Unit

private fun noOpEvent(eventModel: EventModel) = Unit

private fun noOpMessage(messageRes: Int) = Unit

// Starts the execute job while the effect is active and cancels it on dispose.
private fun DisposableEffectScope.launchExecuteEffect(
    scope: CoroutineScope,
    executeDataModel: ExecuteDataModel,
    viewModel: CatalogViewModel,
    catalog: HomeCatalogModel,
    executeModel: ExecuteModel
): DisposableEffectResult {
    val job = scope.launch {
        viewModel.requestExecute(executeDataModel, catalog, executeModel)
    }
    // Cancelling on dispose stops the request from outliving the effect.
    return onDispose { job.cancel() }
}

private fun onBandCellClick(
    viewModel: CatalogViewModel,
    beforeClick: () -> Unit,
    onEvent: (EventModel) -> Unit,
    cellModel: CellModel,
    eventModel: EventModel
) {
    // Throttled so repeated taps inside the window neither log nor fire the event. The log is sent
    // before the event is dispatched.
    if (viewModel.isAbleToClickBandInThrottleTimeMillis()) {
        beforeClick()
        viewModel.sendOnClickUIEventLog(cellModel)
        onEvent(eventModel)
    }
}

private fun onMultiBandCellClick(
    viewModel: CatalogViewModel,
    beforeClick: () -> Unit,
    onEvent: (EventModel) -> Unit,
    cellModel: CellModel
) {
    if (viewModel.isAbleToClickBandInThrottleTimeMillis()) {
        beforeClick()
        // beforeClick runs once the throttle allows it, even when the cell has no navigation
        // event. The click log is only sent when one exists.
        val onNavigation = cellModel.onNavigation
        if (onNavigation != null) {
            viewModel.sendOnClickUIEventLog(cellModel)
            onEvent(onNavigation)
        }
    }
}

private fun onMultiBandViewMore(
    beforeClick: () -> Unit,
    catalog: HomeCatalogModel,
    onElementEvent: (ElementModel) -> Unit
) {
    beforeClick()
    // There is no throttle here. Without a "viewmore" element only beforeClick runs.
    val elementModel = catalog.getElementModel("viewmore")
    if (elementModel != null) {
        onElementEvent(elementModel)
    }
}

private fun noOpCellEvent(cellModel: CellModel) = Unit

private fun noOpClick() = Unit

private fun onElementClick(
    beforeClick: () -> Unit,
    onElementEvent: (ElementModel) -> Unit,
    elementModel: ElementModel
) {
    beforeClick()
    onElementEvent(elementModel)
}

private fun onNavigationClick(
    viewModel: CatalogViewModel,
    beforeClick: () -> Unit,
    onEvent: (EventModel) -> Unit,
    cellModel: CellModel,
    onNavigationUrl: EventModel
) {
    if (viewModel.isAbleToClickBandInThrottleTimeMillis()) {
        beforeClick()
        viewModel.sendOnClickUIEventLog(cellModel)
        onEvent(onNavigationUrl)
    }
}

private fun onCellEventClick(
    viewModel: CatalogViewModel,
    beforeClick: () -> Unit,
    onEvent: (EventModel) -> Unit,
    cellModel: CellModel,
    eventModel: EventModel
) {
    if (viewModel.isAbleToClickBandInThrottleTimeMillis()) {
        beforeClick()
        viewModel.sendOnClickUIEventLog(cellModel)
        onEvent(eventModel)
    }
}

// Toggles the favorite state of a cell and shows the matching message.
private fun onFavoriteClick(
    beforeClick: () -> Unit,
    isFavoriteDisabled: Boolean,
    showMessage: (Int) -> Unit,
    viewModel: CatalogViewModel,
    cellModel: CellModel,
    homeCatalogModelFetchUrl: String
) {
    beforeClick()
    // beforeClick still runs when favorites are disabled. Only the message is shown and no request
    // is made.
    if (isFavoriteDisabled) {
        showMessage(R.string.message_wavveon_favorite_disabled)
        return
    }
    val contentId = cellModel.contentId ?: return
    val type = ContentType.findByType(cellModel.contentType ?: "")
    // Captured before the edit so the request asks for the opposite of the current state, e.g.
    // isZzim true sends offZzim with false.
    val isZzim = cellModel.isZzim
    // The edit and the message are skipped when the cell has no content id or no event for the
    // requested direction, but beforeClick has already run.
    val eventModel = (if (!isZzim) cellModel.onZzim else cellModel.offZzim) ?: return
    viewModel.editCellFavoriteStatus(eventModel, !isZzim, contentId, homeCatalogModelFetchUrl)
    // The message is chosen from the state before the toggle, so a cell that was favorited shows
    // the "off" message.
    val messageRes = when (type) {
        ContentType.MOVIE -> if (cellModel.isZzim) {
            R.string.message_contents_favorite_off
        } else {
            R.string.message_contents_favorite_on
        }
        else -> if (cellModel.isZzim) {
            R.string.message_contents_favorite_off
        } else {
            R.string.message_contents_favorite_on
        }
    }
    showMessage(messageRes)
}

private fun onDeleteClick(
    beforeClick: () -> Unit,
    viewModel: CatalogViewModel,
    catalogId: String,
    cellModel: CellModel,
    eventModelToDelete: EventModel
) {
    beforeClick()
    viewModel.deleteCellInCatalog(catalogId, cellModel, eventModelToDelete)
}

private fun forwardBandClick(
    onBandClick: (Boolean, CellModel?) -> Unit,
    isSelected: Boolean,
    cellModel: CellModel?
) {
    onBandClick(isSelected, cellModel)
}

private fun forwardCellClick(
    onCellClick: (Boolean, Int) -> Unit,
    isSelected: Boolean,
    index: Int
) {
    onCellClick(isSelected, index)
}

private fun forwardCellLongClick(
    onCellLongClick: (Int, Int) -> Unit,
    index: Int,
    rowIndex: Int
) {
    onCellLongClick(index, rowIndex)
}
