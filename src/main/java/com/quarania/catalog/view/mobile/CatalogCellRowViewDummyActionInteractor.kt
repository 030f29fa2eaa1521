/*
 * Implements ActionInteractor with an action method that ignores every ActionType it receives,
 * doing nothing.
 */
package com.quarania.catalog.view.mobile

import com.quarania.wvuicomponent.definition.ActionInteractor
import com.quarania.wvuicomponent.definition.ActionType

class CatalogCellRowViewDummyActionInteractor : ActionInteractor {
    override fun action(actionType: ActionType) {
        /* do nothing */
    }

}
