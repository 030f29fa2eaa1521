/*
 * Single-method callback that receives one ActionType value per call.
 */
package com.quarania.wvuicomponent.definition

interface ActionInteractor {
    fun action(actionType: ActionType)
}
