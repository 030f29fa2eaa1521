/*
 * An action interactor that ignores every action type, so dummy placeholder cells do nothing when
 * tapped.
 */
package com.quarania.catalog.view.ivi

import com.quarania.wvuicomponent.definition.ActionInteractor
import com.quarania.wvuicomponent.definition.ActionType

class IVICatalogDummyDataActionInteractor :
    ActionInteractor {
    override fun action(actionType: ActionType) {}
}
