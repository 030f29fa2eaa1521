package com.quarania.wvadplayer.controller.view

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.quarania.wvadplayer.R
import com.quarania.wvadplayer.viewModel.AdPlayerViewModel
import com.quarania.wvuicomponent.extension.clickableWithNoEffect
import com.quarania.wvuicomponent.resource.color.WDSColors

private fun readBoolean(state: State<Boolean>): Boolean = state.value

/**
 * Points all four directions at the same requester, so directional keys keep focus on that target.
 */
private fun setFocusTargets(requester: FocusRequester, focusProperties: FocusProperties) {
    focusProperties.up = requester
    focusProperties.left = requester
    focusProperties.right = requester
    focusProperties.down = requester
}

/**
 * Resumes playback and moves focus back to the requester before clearing the QR showing flag.
 */
private fun dismissQrCode(
    mediaController: AdMediaController,
    requester: FocusRequester,
    playerViewModel: AdPlayerViewModel,
) {
    mediaController.resume()
    requester.safeRequestFocus()
    playerViewModel.updateQRCodeShowing(false)
}

@Composable
private fun TVStateButton(
    modifier: Modifier = Modifier,
    playerViewModel: AdPlayerViewModel,
    mediaController: AdMediaController,
    shouldPlayBeClickable: Boolean,
    isFocused: Boolean,
) {
    val playerState: State<com.quarania.wvadplayer.model.State> =
        playerViewModel.adPlayerState.collectAsStateWithLifecycle()
    // RESUME is matched by type and START by equality. Every other state counts as not playing, so
    // a click resumes instead of pausing.
    val isPlaying: Boolean =
        playerState.value is com.quarania.wvadplayer.model.State.RESUME ||
            playerState.value == com.quarania.wvadplayer.model.State.START
    // Fades to fully transparent when play is not clickable. The Column keeps its layout space and
    // still receives clicks.
    val buttonAlpha: Float by animateFloatAsState(
        targetValue = if (shouldPlayBeClickable) 1f else 0f,
        label = "",
    )

    Column(
        modifier = modifier
            .graphicsLayer {
                alpha = buttonAlpha
            }.clickableWithNoEffect {
                if (shouldPlayBeClickable) {
                    if (isPlaying) {
                        mediaController.pause()
                    } else {
                        mediaController.resume()
                    }
                }
                // Runs on every click, even when shouldPlayBeClickable is false, so a click always
                // brings the controller back.
                playerViewModel.updateControllerShowing(true)
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            painter = if (isFocused) {
                if (isPlaying) painterResource(R.drawable.stop_focus) else painterResource(
                    R.drawable.play_focus
                )
            } else {
                if (isPlaying) painterResource(R.drawable.stop_normal) else painterResource(
                    R.drawable.play_normal
                )
            },
            contentDescription = "",
            modifier = Modifier.width(36.dp).height(36.dp),
        )
        Spacer(Modifier.height(4.dp).width(1.dp))
        // The label only appears while focused. The 36dp icon and 4dp spacer stay in place either
        // way.
        if (isFocused) {
            Text(
                text = if (isPlaying) "일시정지" else "재생",
                modifier = Modifier,
                color = WDSColors.white_tv,
                fontSize = 12.sp,
                fontWeight = FontWeight(400),
                textAlign = TextAlign.Center,
                lineHeight = 16.sp,
            )
        }
    }
}
