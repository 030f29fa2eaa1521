/*
 * Lays out the audio-mode player for the half-opened full-screen posture by splitting the screen
 * height in two. The upper half centers square artwork, and the lower half is a black panel. The
 * panel stacks a compact top bar, the playback controls, and a column holding the progress bar and
 * option row. The shared state, layout, callbacks and model are passed down to those child
 * composables. A small gray text serves as the empty message for settings lists, and a
 * graphics-layer helper copies an alpha State into the layer.
 */
package kr.co.garmelix.pooqV2.presentation.playback.audiomode

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quarania.wvuicomponent.resource.color.WDSColors

/**
 * Children are drawn in declaration order, each over the last. The rating gradient therefore sits
 * above the artwork, and the black backdrop and panel cover the lower half over both. showRating
 * and showPanel are only used by RatingGradient.
 */
@Composable
private fun AudioModeHalfOpenedFullScreenContent(
    state: AudioModeUiState,
    layout: AudioModeLayout,
    callbacks: AudioModeCallbacks,
    model: AudioModeViewModel,
    showRating: Boolean,
    showPanel: Boolean
) {
    BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
        // Both halves use this height, e.g. maxHeight 800.dp gives 400.dp each.
        val topStartHeight = maxHeight / 2
        // Square artwork inset 24.dp above and below within the upper half, e.g. 400.dp gives
        // 352.dp. A half shorter than 48.dp yields 0.dp, not a negative size.
        val artworkSize = (topStartHeight - (24.dp * 2)).coerceAtLeast(0.dp)

        Box(
            modifier = Modifier.fillMaxWidth().height(topStartHeight),
            contentAlignment = Alignment.Center,
        ) {
            audioModeArtwork(
                state = state,
                modifier = Modifier.size(artworkSize),
            )
        }

        // Placed after the artwork so it draws over it, and before the lower-half layers so they
        // paint over its part there.
        RatingGradient(posture = DevicePosture.HalfOpenedFullScreen, showRating, showPanel)

        // Black backdrop from the midline to the bottom, behind the panel Column that follows.
        Box(
            modifier = Modifier.fillMaxSize().padding(top = topStartHeight),
            contentAlignment = Alignment.TopStart,
        ) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black),
            )
        }

        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Pushes the panel down to the midline so it lines up with the backdrop's top padding.
            Spacer(modifier = Modifier.height(topStartHeight))

            // Fixed at half the screen height, so its children share that space instead of growing
            // past the bottom edge.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(topStartHeight)
                    .background(Color.Black),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // A non-blank subtitle is joined after one space, e.g. "A" and "2" give "A 2".
                    // A blank subtitle leaves just the title.
                    AudioModeTopBar(
                        title = if (state.subtitle.isNotBlank()) "${state.title} ${state.subtitle}" else state.title,
                        type = state.contentType,
                        callbacks = callbacks,
                        modifier = Modifier.fillMaxWidth(),
                        model = model,
                        compact = true,
                    )
                }

                // weight(1f) gives the controls whatever height is left once the top bar and
                // progress column take their wrapped heights.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .padding(horizontal = layout.horizontalPadding()),
                    contentAlignment = Alignment.Center,
                ) {
                    // The non-expanded controls go with the compact top bar in this half-height
                    // panel.
                    AudioModeControlArea(
                        state = state,
                        callbacks = callbacks,
                        modifier = Modifier.fillMaxSize(),
                        expanded = false,
                        model = model,
                    )
                }

                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(horizontal = layout.horizontalPadding()),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    audioModeProgress(
                        type = state.contentType,
                        position = state.position,
                        duration = state.duration,
                        callbacks = callbacks,
                        modifier = Modifier.fillMaxWidth(),
                    )
                    Spacer(modifier = Modifier.height(20.dp))

                    AudioModeOptionRow(
                        state = state,
                        modifier = Modifier.fillMaxWidth(),
                        model = model,
                    )

                    // Keeps 32.dp between the option row and the bottom of the fixed-height panel.
                    Spacer(modifier = Modifier.height(32.dp))
                }
            }
        }
    }
}

@Composable
private fun AudioModeSettingEmptyText(
    text: String
) {
    // Full-width gray 14.sp body text with 20.sp line height and 12.dp vertical padding, aligned
    // to the start edge.
    Text(
        text = text,
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 12.dp),
        style = TextStyle(
            color = WDSColors.gray_400,
            fontSize = 14.sp,
            fontWeight = FontWeight(400),
            textAlign = TextAlign.Start,
            lineHeight = 20.sp,
        ),
    )
}

// Graphics layer block: fades the layer with the current alpha state.
private fun applyAlpha(
    alphaState: State<Float>,
    scope: GraphicsLayerScope
) {
    // Only alpha is set on the scope, and every other layer property keeps its value.
    scope.alpha = readFloat(alphaState)
}
