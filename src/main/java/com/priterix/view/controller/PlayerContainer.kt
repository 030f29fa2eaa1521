/*
 * Draws a tappable player surface and, unless playback has failed to load, stacks the playback and
 * guide controls over it. Playback state comes from the view model and is collected only while the
 * lifecycle is at least STARTED. User actions are passed up through the callback parameters rather
 * than handled here.
 */
package com.priterix.view.controller

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import com.priterix.utils.PlaybackState
import com.priterix.utils.QuaraniaLog
import com.priterix.view.controller.viewmodel.GuideViewModel

@Composable
fun playerContainer(
    modifier: Modifier = Modifier,
    guideViewModel: GuideViewModel,
    onSeekButtonClick : () -> Unit,
    onSeekBarDragStop: (Float) -> Unit,
    onPlayerCommandReceived: (Int) -> Unit,
    onQuickMenuOptionClick: ( Int ) -> Unit,
    onPlayerClicked: () -> Unit
) {
    val TAG = "PlayerContainer"
    QuaraniaLog.debug(TAG,"create")
    val context = LocalContext.current
    val lifecycleOwner  = LocalLifecycleOwner.current
    // Keyed on the owner and the flow, so the lifecycle-bound flow is rebuilt only when either
    // changes, not on each recomposition.
    val stateFlow = remember(lifecycleOwner , guideViewModel.playbackState) {
        guideViewModel.playbackState.flowWithLifecycle(lifecycleOwner .lifecycle, Lifecycle.State.STARTED)
    }
    // Until the first emission, the state reads as idle, so the controls show from the start.
    val state = stateFlow.collectAsState(initial = PlaybackState.STATE_IDLE.value)

    // A tap anywhere in the box calls onPlayerClicked with no ripple, since indication is null.
    Box(
        modifier = modifier
            .testTag("HalfPlayerController")
            .clickable(
                indication = null,
                interactionSource = remember { MutableInteractionSource() }, onClick = { onPlayerClicked() }
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // Controls are hidden while the player is in the load-error state
        if (state.value != PlaybackState.STATE_LOAD_ERROR.value) {
            PlaybackController(
                modifier,
                guideViewModel,
                onPlayerCommandReceived,
                onSeekButtonClick,
                onSeekBarDragStop
            )
            // Placed after PlaybackController, so it draws on top of it, and both align to the top
            // start.
            GuideController(modifier,onPlayerCommandReceived, guideViewModel)

        }
    }

}
