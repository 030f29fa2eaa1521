/*
 * Sets the delete popup flag for one item, showing it only when deletePopupIndex returns this
 * item's index: index 2 with result 2 shows it, with result 5 hides it.
 */
package com.quarania.catalog

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.quarania.catalog.view.mobile.deletePopupIndex
import com.quarania.catalog.view.mobile.setDeletePopupVisible

private suspend fun SelectionUpdateJob(
    index: Int,
    selectionIndex: MutableIntState,
    flagState: MutableState<Boolean>
) {
    setDeletePopupVisible(flagState, deletePopupIndex(selectionIndex) == index)
}
