package com.quarania.catalog

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

private suspend fun SelectionUpdateJob(
    index: Int,
    selectionIndex: MutableIntState,
    flagState: MutableState<Boolean>
) {
    // True only when this index is selected; selection 2 and index 2 gives true, and index 3 gives
    // false.
    writeFlag(flagState, readIntStateOf(selectionIndex) == index)
}
