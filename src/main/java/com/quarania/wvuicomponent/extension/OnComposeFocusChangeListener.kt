package com.quarania.wvuicomponent.extension

import androidx.compose.ui.focus.FocusRequester

/**
 * 리모콘 focus 이벤트 처리 interface
  */
fun interface OnComposeFocusChangeListener {
    /**
     * Called only when the node gains focus, with that node's own requester.
     */
    fun onFocusChanged(focusRequester: FocusRequester)
}
