/*
 * A notice callback that resets the delete popup state, then passes noticeId unchanged to
 * onNotice.
 */
package com.quarania.catalog

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.quarania.catalog.view.mobile.initDeletePopupState

internal class NoticeIdHandler(private val onNotice: (String) -> Unit, private val selectionIndex: MutableIntState, private val expanded: MutableState<Boolean>) : (String) -> Unit {
    override fun invoke(noticeId: String) {
        // Resetting first matches DismissHandler and the cell click handler, which also reset
        // before their own action.
        initDeletePopupState(selectionIndex, expanded)
        onNotice(noticeId)
    }
}
