/*
 * Draws the controller overlay for AI streaming playback as one composable over a half-transparent
 * black layer. An AiStreamingState snapshot decides what appears: the tap layer, the lock state,
 * the play or pause icon and the seek position and duration. User input goes back through the
 * AiStreamingActions callbacks. The caller's onSeekFinished is passed unchanged to the seek bar.
 * While state.isLocked is true, only the tap layer and the header with its lock button are drawn,
 * and the transport and seek controls are left out.
 */
package kr.co.garmelix.pooqV2.presentation.playback.aistreaming

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quarania.wvuicomponent.extension.clickableWithNoEffect
import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.presentation.clip.DoubleTapLayer

/**
 * Black at alpha 0.5, so the video stays visible but dimmed behind the controls.
 */
private val backgroundColor = androidx.compose.ui.graphics.Color.Black.copy(alpha = 0.5f)

/**
 * Controller overlay for AI streaming playback: header, centre transport buttons,
 * seek row and the bottom action row.
 */
@Composable
private fun AiStreamingController(
    state: AiStreamingState,
    actions: AiStreamingActions,
    onSeekFinished: (Long) -> Unit,
) {
    // The background comes before the cutout padding in the modifier chain, so the dim layer
    // covers the full screen and only the content is inset. A Box draws later children on top of
    // earlier ones, which sets the stacking order below.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(backgroundColor)
            .aiStreamingControllerCutoutPadding(),
        contentAlignment = Alignment.TopStart,
    ) {
        // The tap layer exists only while controls are visible. Its 96dp top and bottom padding
        // keeps it out of the header and bottom strips, so taps there reach those controls and not
        // the single-tap handler that hides the controller.
        if (state.isControlsVisible) {
            // As the Box's first child, this layer sits beneath the header and the centre row.
            // Taps that land on those controls are handled by them, and taps in the remaining
            // middle area reach this layer.
            DoubleTapLayer(
                modifier = Modifier.fillMaxSize().padding(top = 96.dp, bottom = 96.dp),
                onSingleTap = actions::onHideController,
                onDoubleTapLeft = { doubleTapLeft(actions) },
                onDoubleTapRight = { startAfterDelay(actions) },
            )
        }
        // Header
        AiStreamingHeader(
            title = state.title,
            onBack = actions::onClose,
            subtitle = state.streamModel?.description,
            isLocked = state.isLocked,
            modifier = Modifier.align(Alignment.TopStart),
            trailing = { renderLockButton(state, actions) },
        )
        // Playback controls are hidden while locked
        if (state.isLocked.not()) {
            // Center controls row
            Row(
                modifier = Modifier
                    .align(Alignment.Center)
                    .height(48.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(96.dp, Alignment.CenterHorizontally),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Rewind 10s
                aiStreamingControlButton(
                    iconRes = R.drawable.ico_rewind_10,
                    description = stringResource(R.string.content_description_controller_prev_ten_sec),
                    modifier = Modifier.size(48.dp),
                    onClick = { rewindTenSeconds(actions) },
                )
                // Play/Pause
                aiStreamingControlButton(
                    iconRes = if (state.isPlaying)
                        R.drawable.ico_player_pause else R.drawable
                        .ico_player_play,
                    description = stringResource(
                        if (state.isPlaying)
                            R.string.content_description_controller_center_pause else R.string.content_description_controller_center_play,
                    ),
                    modifier = Modifier.size(48.dp),
                    onClick = actions::onTogglePlayback,
                )
                // Forward 10s
                aiStreamingControlButton(
                    iconRes = R.drawable.ico_forward_10,
                    description = stringResource(R.string.content_description_controller_forward_ten_sec),
                    modifier = Modifier.size(48.dp),
                    onClick = { resetHideTimer(actions) },
                )
            }
            // Bottom controls
            Column(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .padding(start = 20.dp, end = 20.dp, bottom = 20.dp)
                    .clickableWithNoEffect { doNothing() },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Seek bar with time indicators
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Shows the elapsed position, formatted by formatTime. It uses the same text
                    // style as the duration label on the other side of the seek bar.
                    Text(
                        text = formatTime(state.position),
                        style = TextStyle(
                            color = Color.White,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Normal,
                            lineHeight = 18.sp,
                        ),
                    )
                    // weight(1f) gives the bar all the width left after the two labels and the two
                    // 10dp gaps. For example, a 360dp screen leaves 320dp after the 20dp side
                    // padding, and with 40dp labels the bar gets 320 − 80 − 20 = 220dp. Position
                    // and duration come straight from state, and onSeekTo goes straight to
                    // actions.
                    AiStreamingSeekBar(
                        position = state.position,
                        duration = state.duration,
                        onSeekTo = actions::onSeekTo,
                        onSeekFinished = onSeekFinished,
                        modifier = Modifier.weight(1f),
                    )
                    // Shows the total duration, using the same formatting and style as the elapsed
                    // label.
                    Text(
                        text = formatTime(state.duration),
                        style = TextStyle(
                            color = Color.White,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Normal,
                            lineHeight = 18.sp,
                        ),
                    )
                }
                // The action row sits 20dp below the seek row and spans the full width of the
                // column.
                aiStreamingBottomActions(
                    modifier = Modifier.fillMaxWidth().padding(top = 20.dp),
                ) {
                    // The speed control row is the only content of the action row. It gets both
                    // the actions and the current state.
                    speedControlRow(actions, state)
                }
            }
        }
    }
}
