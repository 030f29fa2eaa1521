/*
 * Dismiss callback that first resets the delete popup's selected index and flag, then calls
 * onDismiss. The popup state is therefore reset before the caller reacts.
 */
package com.quarania.catalog

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.quarania.catalog.view.mobile.initDeletePopupState

internal class RefreshOnDismissAction(
    private val onDismiss: () -> Unit,
    private val selectedCellIndex: MutableIntState,
    private val requestSelectionRefresh: MutableState<Boolean>,
) : () -> Unit {

    override fun invoke() {
        initDeletePopupState(selectedCellIndex, requestSelectionRefresh)
        onDismiss.invoke()
    }
}
