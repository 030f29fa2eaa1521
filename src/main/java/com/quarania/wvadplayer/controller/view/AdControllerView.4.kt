package com.quarania.wvadplayer.controller.view

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.quarania.wvadplayer.R
import com.quarania.wvadplayer.model.State
import com.quarania.wvadplayer.viewModel.AdPlayerViewModel
import com.quarania.wvuicomponent.resource.PainterStateList
import com.quarania.wvuicomponent.view.common.ImageButton

// Play/pause button that fades in and out with the controller; a click toggles playback
// and keeps the controller shown.
@Composable
private fun MobileStateArea(
    modifier: Modifier,
    model: AdPlayerViewModel = viewModel(),
    mediaController: AdMediaController,
) {
    // Collection stops while the lifecycle is below STARTED, so visibility and icon refresh once
    // it is started again.
    val controllerShowing = model.controllerShowing.collectAsStateWithLifecycle()
    val adPlayerState = model.adPlayerState.collectAsStateWithLifecycle()
    // Only RESUME and START count as playing; every other state shows the play icon, and a click
    // resumes.
    val isPlaying = adPlayerState.value is State.RESUME || adPlayerState.value == State.START

    val visible by controllerShowing

    AnimatedVisibility(
        visible,
        modifier = modifier,
        enter = fadeIn(),
        exit = fadeOut(),
    ) {
        ImageButton(
            modifier = modifier
                .size(48.dp),
            drawables = PainterStateList(
                painterResource(
                    if (isPlaying) {
                        // The icon shows the action a click performs, not the current state.
                        R.drawable.ico_ad_player_pause
                    } else {
                        R.drawable.ico_ad_player_play
                    }
                )
            ),
            contentScale = ContentScale.FillBounds,
            onClicked = {
                if (isPlaying) {
                    // This branch uses the isPlaying value read at the last recomposition, so the
                    // action always matches the icon on screen.
                    mediaController.pause()
                } else {
                    mediaController.resume()
                }

                model.updateControllerShowing(true)
            }

        )
    }
}
