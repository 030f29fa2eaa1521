/*
 * Forwards any action on a band cell to onClickInnerBand, passing the cell at the stored index.
 */
package com.quarania.wvuicomponent.view.common.cell.highlight

import com.quarania.wvbusiness.domain.model.common.CellModel
import com.quarania.wvbusiness.domain.model.common.CellTopModel
import com.quarania.wvuicomponent.definition.ActionInteractor
import com.quarania.wvuicomponent.definition.ActionType

class InnerBandClickAction(
    private val onClickInnerBand: (CellModel) -> Unit,
    private val model: CellTopModel,
    private val index: Int,
) : ActionInteractor {
    override fun action(actionType: ActionType) {
        // The cell is looked up at click time, so index must still lie within cellList then.
        onClickInnerBand(model.cellList[index])
    }

}
