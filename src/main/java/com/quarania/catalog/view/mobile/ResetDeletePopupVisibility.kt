/*
 * Closes the delete popup, calling the handler with false and index -1, only when the given state
 * reads true.
 */
package com.quarania.catalog.view.mobile

import androidx.compose.runtime.State

suspend fun resetDeletePopupVisibility(
    isNeededToResetDeletePopupVisibilityState: State<Boolean>,
    onHandleDeletePopupVisibility: (isDeleted: Boolean, index: Int) -> Unit
) {
    if (isNeededToResetDeletePopupVisibilityState.value) {
        onHandleDeletePopupVisibility(false, -1)
    }
}
