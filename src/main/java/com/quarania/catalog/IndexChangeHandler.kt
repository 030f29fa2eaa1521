package com.quarania.catalog

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

internal class IndexChangeHandler(
    private val selectedCellIndex: MutableIntState,
    private val requestSelectionRefresh: MutableState<Boolean>,
) : (Boolean, Int) -> Unit {

    /**
     * The index is written before the refresh flag.
     */
    override fun invoke(isVisible: Boolean, index: Int) {
        writeIntStateOf(selectedCellIndex, index)
        setRecordFlag(requestSelectionRefresh, isVisible)
    }
}
