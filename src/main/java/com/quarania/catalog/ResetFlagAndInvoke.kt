/*
 * Wraps a click callback so that initDeletePopupState processes the selection state before the
 * wrapped action runs.
 */
package com.quarania.catalog

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.quarania.catalog.view.mobile.initDeletePopupState

/** 클릭 시 선택 상태를 초기화한 뒤 [onClick] 을 호출한다. */
internal class ResetFlagAndInvoke(
    private val onClick: () -> Unit,
    private val selectedIndex: MutableIntState,
    private val selectTabByIndex: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // Because the reset comes first, onClick runs only after initDeletePopupState has handled
        // both selection states.
        initDeletePopupState(selectedIndex, selectTabByIndex)
        onClick()
    }
}
