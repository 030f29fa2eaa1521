/*
 * Implements ActionInteractor with an action that ignores every action type and does nothing.
 */
package com.quarania.wvuicomponent.view.common.cell.highlight

import com.quarania.wvuicomponent.definition.ActionInteractor
import com.quarania.wvuicomponent.definition.ActionType

internal class HighlightBandNoOpActionInteractor : ActionInteractor {
    override fun action(actionType: ActionType) {}
}
