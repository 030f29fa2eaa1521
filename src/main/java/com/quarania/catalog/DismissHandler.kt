package com.quarania.catalog

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

internal class DismissHandler(private val onDismiss: () -> Unit, private val selectionIndex: MutableIntState, private val expanded: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        // Selection is reset before onDismiss, on every dismiss call.
        resetSelection(selectionIndex, expanded)
        onDismiss()
    }
}
