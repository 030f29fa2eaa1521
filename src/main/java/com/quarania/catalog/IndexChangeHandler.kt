/*
 * Writes a delete popup change into two Compose states: the selected cell index, and the
 * visibility flag held in requestSelectionRefresh.
 */
package com.quarania.catalog

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.quarania.catalog.view.mobile.setDeletePopupIndex
import com.quarania.catalog.view.mobile.setDeletePopupVisible

internal class IndexChangeHandler(
    private val selectedCellIndex: MutableIntState,
    private val requestSelectionRefresh: MutableState<Boolean>,
) : (Boolean, Int) -> Unit {

    override fun invoke(isVisible: Boolean, index: Int) {
        // The index is written before the visibility, so it is already in place when the flag
        // changes.
        setDeletePopupIndex(selectedCellIndex, index)
        setDeletePopupVisible(requestSelectionRefresh, isVisible)
    }
}
