package com.quarania.wvadplayer.controller.view

import androidx.activity.OnBackPressedDispatcher
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.quarania.wvadplayer.model.State
import com.quarania.wvadplayer.viewModel.AdPlayerViewModel

// The TV container composable, which hosts the controller overlay, and the key handling
// that maps media and back keys to playback and controller visibility.

@Composable
private fun TvContainer(
    model: AdPlayerViewModel = viewModel()
) {
    val isControllerShowing by model.controllerShowing.collectAsStateWithLifecycle()
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Transparent),
        contentAlignment = Alignment.TopStart
    ) {
        AnimatedVisibility(
            visible = isControllerShowing,
            modifier = Modifier.fillMaxSize(),
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            AdControllerView()
        }
    }
}

/**
 * Returns true when the key event is consumed here.
 */
private fun defaultMediaButton(
    onBackPressedDispatcher: OnBackPressedDispatcher?,
    playerViewModel: AdPlayerViewModel,
    mediaController: AdMediaController,
    keyEvent: KeyEvent
): Boolean {
    return when (keyEvent.key) {
        Key.Spacebar, Key.MediaPlayPause -> {
            // Acts on KeyUp only but returns true for KeyDown too, so both halves of the press are
            // consumed and the toggle runs once.
            if (keyEvent.type == KeyEventType.KeyUp) {
                // Every state other than PAUSE is treated as playing, so the key pauses it.
                if (playerViewModel.adPlayerState.value is State.PAUSE) {
                    mediaController.resume()
                } else {
                    mediaController.pause()
                }
                playerViewModel.updateControllerShowing(true)
            }
            true
        }

        Key.Back, Key.Escape -> {
            // A back press with the controller showing only hides it; the next press goes to the
            // dispatcher.
            if (playerViewModel.controllerShowing.value) {
                if (keyEvent.type == KeyEventType.KeyUp) {
                    playerViewModel.updateControllerShowing(false)
                }
                true
            } else {
                if (keyEvent.type == KeyEventType.KeyUp) {
                    // With no dispatcher, returns false so the back key goes on to other handlers;
                    // otherwise the event is consumed.
                    onBackPressedDispatcher?.onBackPressed() ?: return false
                }
                true
            }
        }

        // These keys trigger no playback action; they only show the controller, on both KeyDown
        // and KeyUp.
        Key.MediaAudioTrack,
        Key.MediaNext,
        Key.MediaPrevious,
        Key.MediaRewind,
        Key.MediaFastForward,
        Key.MediaStepForward,
        Key.MediaStepBackward,
        Key.MediaRecord,
        Key.MediaClose,
        Key.MediaEject,
        Key.MediaSkipBackward,
        Key.MediaSkipForward,
        Key.MediaTopMenu,
        Key.MediaStop -> {
            playerViewModel.updateControllerShowing(true)
            true
        }

        Key.MediaPause -> {
            if (keyEvent.type == KeyEventType.KeyUp) {
                mediaController.pause()
                playerViewModel.updateControllerShowing(true)
            }
            true
        }

        Key.MediaPlay -> {
            if (keyEvent.type == KeyEventType.KeyUp) {
                mediaController.resume()
                playerViewModel.updateControllerShowing(true)
            }
            true
        }

        else -> {
            // Any unlisted key shows the controller but returns false, so other handlers still
            // receive it.
            playerViewModel.updateControllerShowing(true)
            false
        }
    }
}

/**
 * Returns false instead of letting an exception from requestFocus escape.
 */
fun FocusRequester.safeRequestFocus(): Boolean {
    return try {
        requestFocus()
        true
    } catch (e: Exception) {
        false
    }
}
