/*
 * Adapts a cell-click callback to ActionInteractor by binding one CellModel when it is
 * constructed.
 */
package com.quarania.wvuicomponent.view.common.cell.highlight

import com.quarania.wvbusiness.domain.model.common.CellModel
import com.quarania.wvuicomponent.definition.ActionInteractor
import com.quarania.wvuicomponent.definition.ActionType

class HighlightBandContentsRowClickInteractor(
    private val onClickInnerBand: (CellModel) -> Unit,
    private val cellModel: CellModel,
) : ActionInteractor {
    /**
     * The actionType is ignored, so every action forwards the same bound cellModel.
     */
    override fun action(actionType: ActionType) {
        onClickInnerBand.invoke(cellModel)
    }
}
