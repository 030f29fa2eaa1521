/*
 * Lays out audio-mode playback for the half-opened device posture, with the artwork in the upper
 * half of the available height and the playback controls in the lower half. BoxWithConstraints
 * supplies the measured height, which is split in two. Its children stack in declaration order:
 * artwork, rating gradient, a black backdrop for the lower half, then a column holding the
 * controls. State, callbacks and model are handed straight to the child composables.
 */
package kr.co.garmelix.pooqV2.presentation.playback.audiomode

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import kotlin.ranges.coerceAtLeast

/**
 * The two flags are used only by RatingGradient. The state, callbacks and model are shared by
 * every control below.
 */
@Composable
private fun AudioModeHalfOpenedContent(
    state: AudioModeUiState,
    callbacks: AudioModeCallbacks,
    model: AudioModeViewModel,
    firstFlag: Boolean,
    secondFlag: Boolean,
) {
    BoxWithConstraints(
        modifier = Modifier.fillMaxSize()
    ) {
        // Example: with maxHeight 800.dp and a zero inset, halfHeight is 400.dp. The coercion
        // keeps the height from going negative if the inset is larger than the space available.
        val topInset = 0.dp
        // The upper half holds the artwork, the lower half the controls.
        val halfHeight = (maxHeight - topInset).coerceAtLeast(0.dp) / 2f
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(halfHeight),
            contentAlignment = Alignment.Center,
        ) {
            audioModeArtwork(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp, vertical = 20.dp)
                    .aspectRatio(1f),
                state = state,
            )
        }
        // The gradient is declared after the artwork box, so the Box draws it over the artwork and
        // under the backdrop and controls.
        RatingGradient(posture = DevicePosture.HalfOpened, firstFlag = firstFlag, secondFlag = secondFlag)
        // The top padding equal to halfHeight limits the black fill to the lower half, behind the
        // controls.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = halfHeight)
        ) {
            Box(modifier = Modifier.fillMaxSize().background(Color.Black))
        }
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Together with the next spacer, this pushes the control column down past the inset
            // and the artwork half, to the same edge where the backdrop begins.
            Spacer(modifier = Modifier.height(topInset))
            Spacer(modifier = Modifier.height(halfHeight))
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(halfHeight),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Column(
                    modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    AudioModeTopBar(null, state.contentType(), callbacks, Modifier.fillMaxWidth(), model, false)
                    AudioModeTitleBlock(state.title(), state.subtitle(), Modifier.fillMaxWidth().padding(horizontal = 12.dp))
                }
                // weight(1f) gives the control area whatever height the wrap-content header and
                // footer columns leave. If those two columns fill the whole half, the control area
                // gets no height.
                Box(
                    modifier = Modifier.fillMaxWidth().weight(1f).padding(horizontal = 12.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    AudioModeControlArea(state, callbacks, Modifier.fillMaxSize(), false, model)
                }
                Column(
                    modifier = Modifier.fillMaxWidth().wrapContentHeight().padding(horizontal = 12.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    audioModeProgress(state.contentType(), state.position(), state.duration(), callbacks, Modifier.fillMaxWidth())
                    Spacer(modifier = Modifier.height(20.dp))
                    AudioModeOptionRow(Modifier.fillMaxWidth(), state, model)
                    Spacer(modifier = Modifier.height(32.dp))
                }
            }
        }
    }
}
