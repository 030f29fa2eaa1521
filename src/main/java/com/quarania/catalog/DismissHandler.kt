/*
 * A dismiss callback that resets the delete popup state before running onDismiss.
 */
package com.quarania.catalog

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.quarania.catalog.view.mobile.initDeletePopupState

internal class DismissHandler(private val onDismiss: () -> Unit, private val selectionIndex: MutableIntState, private val expanded: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        // The reset happens before onDismiss runs, in the same order the cell click handler uses.
        initDeletePopupState(selectionIndex, expanded)
        onDismiss()
    }
}
