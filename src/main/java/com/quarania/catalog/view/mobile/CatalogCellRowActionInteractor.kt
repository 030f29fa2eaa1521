/*
 * Translates UI action events from a catalog cell row into navigation, favorite and delete-popup
 * callbacks. Every branch reads the current cell from cellModelState when the action fires rather
 * than from a captured copy. Click and player actions route with the cell's navigation event,
 * content-detail clicks with its detail event, and each of these does nothing when that event is
 * null. Action types not listed are ignored.
 */
package com.quarania.catalog.view.mobile

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.quarania.wvbusiness.domain.model.common.CellModel
import com.quarania.wvbusiness.domain.model.common.EventModel
import com.quarania.wvuicomponent.definition.ActionInteractor
import com.quarania.wvuicomponent.definition.ActionType

class CatalogCellRowActionInteractor(
    private val isAbleToDeleteCell: Boolean,
    private val index: Int,
    private val onHandleDeletePopupVisibility: (isOpened: Boolean, currentIndexInColumn: Int) -> Unit,
    private val currentIndexInColumn: Int,
    private val onClickToFavorite: (cellModel: CellModel, fetchUrl: String?) -> Unit,
    private val fetchUrl: String?,
    private val cellModelState: MutableState<CellModel>,
    private val onMoveToDetail: (cellModel: CellModel, router: EventModel) -> Unit,
    private val cellModelToDeleteState: MutableState<CellModel>,
    private val indexToDeleteState: MutableIntState,
    private val onMoveToPlayer: (cellModel: CellModel, router: EventModel) -> Unit,
) : ActionInteractor {
    override fun action(actionType: ActionType) {
        when (actionType) {
            ActionType.OnClick -> {
                // OnClick and OnPlayerClick both route with getOnNavigation; only the callback
                // they invoke differs.
                cellModelState.value.getOnNavigation()?.let { router ->
                    onMoveToDetail(cellModelState.value, router)
                } ?: return
            }
            ActionType.OnLongClick -> {
                if (isAbleToDeleteCell) {
                    // The target cell and row index are written before the popup callback runs, so
                    // both are already set when it opens.
                    cellModelToDeleteState.value = cellModelState.value
                    indexToDeleteState.value = index
                    onHandleDeletePopupVisibility(true, currentIndexInColumn)
                } else return
            }
            ActionType.OnContentDetailClick -> {
                cellModelState.value.getOnDetail()?.let { router ->
                    onMoveToDetail(cellModelState.value, router)
                } ?: return
            }
            ActionType.OnPlayerClick -> {
                cellModelState.value.getOnNavigation()?.let { router ->
                    onMoveToPlayer(cellModelState.value, router)
                } ?: return
            }
            ActionType.OnFavorite -> {
                onClickToFavorite(cellModelState.value, fetchUrl)
                // The favorite callback receives the cell before isZzim is flipped, so it sees the
                // old value.
                cellModelState.value.isZzim = !cellModelState.value.isZzim
            }
            else -> return
        }
    }
}
