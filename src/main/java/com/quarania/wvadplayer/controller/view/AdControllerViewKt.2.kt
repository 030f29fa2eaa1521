package com.quarania.wvadplayer.controller.view

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.focusable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.IntSize
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.quarania.wvadplayer.viewModel.AdPlayerViewModel

private fun showingValue(state: State<Boolean>): Boolean {
    return state.value
}

private fun intValue(state: State<Int>): Int {
    return state.value
}

@Composable
private fun TVControlButtonArea(
    modifier: Modifier = Modifier,
    model: AdPlayerViewModel,
    controller: AdMediaController,
    goToLinkRequester: FocusRequester,
    skipRequester: FocusRequester,
    focusRequester: FocusRequester,
    hasLink: Boolean,
) {
    val focused = remember { mutableStateOf(false) }
    val showing = model.controllerShowing.collectAsStateWithLifecycle()
    // This can be null, in which case a null dispatcher is passed to defaultMediaButton.
    val backPressedDispatcherOwner = LocalOnBackPressedDispatcherOwner.current

    TVStateButton(
        modifier
            .focusable()
            .focusRequester(focusRequester)
            .onKeyEvent { event ->
                when(event.key) {
                    // Arrow keys first reveal the controller; Up then moves focus to the link or skip button.
                    Key.DirectionUp, Key.DirectionDown, Key.DirectionRight, Key.DirectionLeft -> {
                        // Only the KeyUp of an arrow acts, so one press runs the logic once and
                        // doesn't repeat while the key is held.
                        if (event.type == KeyEventType.KeyUp) {
                            // While the controller is hidden, any arrow only reveals it. Up moves
                            // focus only on a later press.
                            if (!model.controllerShowing.value) {
                                model.updateControllerShowing(true)
                            } else if (event.key == Key.DirectionUp) {
                                // The link takes priority over skip. With neither one, Up is still
                                // consumed and focus stays here.
                                if (hasLink) {
                                    goToLinkRequester.safeRequestFocus()
                                } else if (model.isSkippable.value) {
                                    skipRequester.safeRequestFocus()
                                }
                            }
                            true
                        } else {
                            // KeyDown is consumed too, so default focus search can't move focus
                            // away before the KeyUp arrives.
                            true
                        }
                    }
                    else -> defaultMediaButton(
                        backPressedDispatcherOwner?.onBackPressedDispatcher,
                        model,
                        controller,
                        event
                    )
                }
            }
            .onFocusChanged {
                focused.value = it.isFocused
            },
        model,
        controller,
        showing.value,
        focused.value,
    )
}

private fun dpSizeValue(state: MutableState<DpSize>): DpSize {
    return state.value
}

private fun setDpSize(
    state: MutableState<DpSize>,
    size: DpSize,
) {
    state.value = size
}

private fun invertX(x: Int): Int {
    return x * -1
}

private fun invertY(y: Int): Int {
    return y * -1
}

private fun storeSize(
    density: Density,
    state: MutableState<DpSize>,
    size: IntSize,
) {
    // Converts pixels to dp with the current density: 1080×608 px at density 2.0 gives 540×304 dp.
    setDpSize(state, with(density) { DpSize(size.width.toDp(), size.height.toDp()) })
}

private fun goToLink(
    controller: AdMediaController,
) {
    controller.goToLink()
}
