/*
 * Lets a composable take part in remote-control focus handling. Modifier.focus() attaches a
 * remembered FocusRequester and makes the node focusable. Whenever the node becomes focused, it
 * hands that requester to the listener read from LocalFocusEvent. The default listener just calls
 * requestFocus on it. A provider may install its own listener, or null, in which case focus gains
 * are ignored.
 */
package com.quarania.wvuicomponent.extension

import androidx.compose.foundation.focusable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged

/**
 * 리모컨 Focus 이벤트를 컨트롤한다.
 * 디폴트로 포커스를 받은 View 에 requestFocus 한다.
 *
 * Focus 를 받는 View에서 focus() 으로 선언한다.
 */
val LocalFocusEvent = staticCompositionLocalOf<OnComposeFocusChangeListener?> {
    object : OnComposeFocusChangeListener {
        override fun onFocusChanged(focusRequester: FocusRequester) {
            focusRequester.requestFocus()
        }
    }
}

/**
 * receiving focus
 *
 */
@Composable
fun Modifier.focus(): Modifier = composed {
    val focusRequester = remember { FocusRequester() }
    val focusChangeListener = LocalFocusEvent.current
    // Keyed on the listener so the callback is rebuilt only when a different listener is provided;
    // unfocus events are ignored.
    val onFocusChanged = remember(focusChangeListener) {
        { focusState: FocusState ->
            if(focusState.isFocused) focusChangeListener?.onFocusChanged(focusRequester)
        }
    }
    Modifier.focusRequester(focusRequester)
        .onFocusChanged(onFocusChanged)
        .focusable()
}
