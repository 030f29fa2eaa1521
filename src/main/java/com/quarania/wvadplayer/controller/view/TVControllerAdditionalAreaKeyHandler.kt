/*
 * Key handler for the TV link button, held as a class so it keeps the view model, the requesters
 * and the live isSkippable State. Right and Down are handled here, and every other key goes to
 * defaultMediaButton.
 */
package com.quarania.wvadplayer.controller.view

import androidx.activity.OnBackPressedDispatcherOwner
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type
import com.quarania.wvadplayer.viewModel.AdPlayerViewModel

internal class TVControllerAdditionalAreaKeyHandler (
    private val playerViewModel : AdPlayerViewModel,
    private val skipRequester: FocusRequester,
    private val trackRequester: FocusRequester,
    private val dispatcherOwner: OnBackPressedDispatcherOwner?,
    private val mediaController: AdMediaController,
    private val isSkippable : State<Boolean>,
) : (KeyEvent) -> Boolean {
    override fun invoke(it: KeyEvent): Boolean {
        // Right shows the controller in both phases and, on key up while skipping is allowed,
        // focuses the skip button. It is consumed either way, so focus never drifts right on its
        // own.
        if(it.key == Key.DirectionRight) {
            playerViewModel.updateControllerShowing(isVisible = true)
            if(isSkippable.value && it.type == KeyEventType.KeyUp)
                skipRequester.safeRequestFocus()
            return true
        }
        if(it.key == Key.DirectionDown) {
            // Down acts on key up by revealing the controller and focusing the track requester's
            // button.
            if(it.type == KeyEventType.KeyUp) {
                playerViewModel.updateControllerShowing(isVisible = true)
                trackRequester.safeRequestFocus()
            }
            return true
        }

        return defaultMediaButton(dispatcherOwner?.onBackPressedDispatcher, playerViewModel, mediaController, it)
    }
}
