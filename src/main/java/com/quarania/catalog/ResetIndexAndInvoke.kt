package com.quarania.catalog

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.quarania.catalog.view.mobile.initDeletePopupState

/** 탭 클릭 시 선택 상태를 초기화한 뒤 [onClick] 을 호출한다. */
internal class ResetIndexAndInvoke(
    private val onClick: () -> Unit,
    private val selectedIndex: MutableIntState,
    private val selectTabByIndex: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // Selection is reset before onClick runs, so the callback sees the reset state.
        initDeletePopupState(selectedIndex, selectTabByIndex)
        onClick()
    }
}
