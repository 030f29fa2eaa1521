/*
 * Routes UI actions for one catalog cell to the navigation callbacks. OnClick and OnPlayerClick
 * pass the cell's navigation event, and OnContentDetailClick passes its detail event. Nothing
 * fires when that event is null or for any other action type.
 */
package com.quarania.catalog.view.ivi

import com.quarania.wvbusiness.domain.model.common.CellModel
import com.quarania.wvbusiness.domain.model.common.EventModel
import com.quarania.wvuicomponent.definition.ActionInteractor
import com.quarania.wvuicomponent.definition.ActionType

class IVICatalogCellListActionInteractor(
    private val cellModel: CellModel,
    private val onMoveDetail: (cellModel: CellModel, eventModel: EventModel) -> Unit,
    private val onMovePlayer: (cellModel: CellModel, eventModel: EventModel) -> Unit
) : ActionInteractor {
    override fun action(actionType: ActionType) {
        when (actionType) {
            ActionType.OnClick -> cellModel.getOnNavigation()?.let { onMoveDetail(cellModel, it) }
            ActionType.OnContentDetailClick -> cellModel.getOnDetail()?.let { onMoveDetail(cellModel, it) }
            // The player route reuses the navigation event, not a separate player event.
            ActionType.OnPlayerClick -> cellModel.getOnNavigation()?.let { onMovePlayer(cellModel, it) }
            else -> {}
        }
    }
}
