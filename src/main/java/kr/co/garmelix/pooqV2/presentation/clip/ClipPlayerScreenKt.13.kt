/*
 * Builds a clip player's progress area in Compose: elapsed and total time labels, a seek slider
 * whose track is drawn by ContentProgressLayer from the ad break state collected from the
 * AdController, and a thumbnail preview whose position depends on isShowInTvTrailer. Drag state
 * lives in a remembered float. While the user drags, the slider shows the dragged value and
 * reports each value to onMarkerFloatingState. On release it passes the final value to
 * onResumePlayer and clears the drag state.
 */
package kr.co.garmelix.pooqV2.presentation.clip

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.quarania.wavveplayer.player.AdController
import com.quarania.wavveplayer.player.MediaController
import com.quarania.wvuicomponent.resource.color.WDSColors

/**
 * Time labels and progress slider. The thumbnail preview is shown above the labels when
 * [isShowInTvTrailer] is set, otherwise on top of the view.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun ContentProgressView(
    modifier: Modifier,
    releaseMediaController: MediaController,
    adController: AdController,
    imageUriPrefix: String,
    currentProgress: Float,
    totalProgress: Float,
    bufferProgress: Color = WDSColors.primary_100,
    currentTimeStyle: TextStyle,
    timeStyle: TextStyle,
    onMarkerFloatingState: (Float) -> Unit,
    onResumePlayer: (Float) -> Unit,
    isVod: Boolean = true,
    isShowInTvTrailer: Boolean = true
) {
    // -1 means no drag is in progress, because slider values start at 0. Dragging to 12.5 sets
    // this to 12.5, so progress reads 12.5 until release resets it to -1.
    var onSliderDraggingState by remember { mutableFloatStateOf(-1f) }
    val density = LocalDensity.current
    // Used in dp to lift the top-aligned preview by 76dp above the outer Box when the preview is
    // composed outside the column.
    val resizeHideTooltipHeight = 76
    /** thumbnail이 들어가는 함에서 여백 둘치 계산 */
    val thumbNailTooltipHorizontalPadding = 52

    // This value and floatingImageName are remembered here and changed only through the setter
    // lambdas given to the preview, so they survive recomposition whichever placement is active.
    var showNavigationMarker by remember { mutableIntStateOf(0) }
    var floatingImageName by remember { mutableFloatStateOf(0f) }
    // The State object itself, not its value, is passed to ContentProgressLayer, so the track
    // reads the current break list when it draws.
    val breaksPublisher = adController.breaksPublisher.collectAsStateWithLifecycle()

    // While dragging, the slider shows the dragged position instead of the playback position
    val progress = if (onSliderDraggingState >= 0f) onSliderDraggingState else currentProgress

    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        Column(
            modifier = Modifier.fillMaxWidth().align(Alignment.BottomCenter),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.Start
        ) {
            // This condition and the one after the column are mutually exclusive, so at most one
            // preview is composed, and none when isVod is false.
            if (isVod && isShowInTvTrailer) {
                showProgressThumbnailPreview(
                    Modifier,
                    releaseMediaController,
                    imageUriPrefix,
                    onSliderDraggingState,
                    totalProgress,
                    currentTimeStyle,
                    floatingImageName,
                    showNavigationMarker,
                    0,
                    { floatingImageName = it },
                    { showNavigationMarker = it },
                )
            }
            Box(modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(), contentAlignment = Alignment.Center) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The label uses currentProgress rather than progress, so during a drag it
                    // keeps showing the playback position while the thumb follows the finger.
                    Text(text = formatElapsedTime(currentProgress), modifier = Modifier, style = timeStyle)
                    Text(text = formatElapsedTime(totalProgress), modifier = Modifier, style = timeStyle)
                }

                // The labels row spans the full width, but this slider box is inset 52dp on each
                // side. Both are centered in the same Box, so the slider sits between the two
                // labels.
                Box(modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = thumbNailTooltipHorizontalPadding.dp,
                    )
                    .height(6.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    // Both track colors are transparent because the custom track slot draws the
                    // bar. In onValueChangeFinished, onResumePlayer must run before the reset;
                    // reversing the order would pass -1 instead of the dragged position.
                    Slider(
                        value = progress,
                        onValueChange = { value ->
                            onSliderDraggingState = value
                            onMarkerFloatingState(value)
                        },
                        modifier = Modifier
                            .fillMaxSize(),
                        valueRange = 0f..totalProgress,
                        onValueChangeFinished = {
                            onResumePlayer(onSliderDraggingState)
                            onSliderDraggingState = -1f
                        },
                        colors = SliderDefaults.colors(
                            thumbColor = Color.White,
                            activeTrackColor = Color.Transparent,
                            inactiveTrackColor = Color.Transparent,
                        ),
                        track = { positions ->
                            ContentProgressLayer(
                                totalProgress,
                                progress,
                                bufferProgress,
                                breaksPublisher,
                                positions
                            )
                        },
                    )
                }
            }
        }

        // This branch sits outside the column, aligned to the top of the outer Box, so the preview
        // overlays the view rather than stacking above the labels.
        if (isVod && !isShowInTvTrailer) {
            showProgressThumbnailPreview(
                Modifier.fillMaxWidth().align(Alignment.TopCenter).offset(y = -resizeHideTooltipHeight.dp),
                releaseMediaController,
                imageUriPrefix,
                onSliderDraggingState,
                totalProgress,
                currentTimeStyle,
                floatingImageName,
                showNavigationMarker,
                0,
                { floatingImageName = it },
                { showNavigationMarker = it },
            )
        }
    }
}
