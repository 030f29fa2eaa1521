/*
 * Draws a player overlay in Compose. A dimmed layer holds a center play/pause toggle and a bottom
 * seek row, and it fades with the view model's controls-visible flag. A volume toggle stays on
 * screen, and a thin progress bar appears only while the controls are hidden. PlaybackController
 * collects five view model flows, which pause below the STARTED lifecycle state, and renders
 * nothing in idle, stop or complete states. Taps and the final seek value leave through callbacks,
 * while drag updates go straight to viewModel.seekTo; Track draws the thin bar as the ratio of
 * position to duration.
 */
package com.priterix.view.controller

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.IconButton
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import com.priterix.DrawableIds
import com.priterix.utils.PlaybackState
import com.priterix.utils.PlayerCommand
import com.priterix.utils.TimeFormatter
import com.priterix.view.controller.resource.QuaraniaTheme
import com.priterix.view.controller.viewmodel.GuideViewModel

/**
 * The modifier parameter is applied only to the controls' AnimatedVisibility, not to the outer
 * Box, and onCommand receives PlayerCommand int values, of which only the play/pause toggle is
 * sent here.
 */
@Composable
fun PlaybackController(
    modifier: Modifier = Modifier,
    viewModel: GuideViewModel,
    onCommand: (Int) -> Unit,
    onVolumeOff: () -> Unit,
    onSeekChanged: (Float) -> Unit,
) {
    // The lifecycle owner is a remember key below, so each flow is wrapped again if the owner
    // changes.
    val lifecycleOwner = LocalLifecycleOwner.current
    // Remembering the wrapped flow keeps it stable across recompositions, so collection does not
    // restart on every frame. Until the first emission the state is STATE_IDLE, which makes the
    // first composition take the early return below.
    val playbackState by remember(lifecycleOwner, viewModel.playbackState) {
        viewModel.playbackState.flowWithLifecycle(lifecycleOwner.lifecycle, Lifecycle.State.STARTED)
    }.collectAsState(PlaybackState.STATE_IDLE.value)
    // Position and duration start at 0L, so both time labels show the formatted zero value until
    // the flows emit.
    val position by remember(lifecycleOwner, viewModel.position) {
        viewModel.position.flowWithLifecycle(lifecycleOwner.lifecycle, Lifecycle.State.STARTED)
    }.collectAsState(0L)
    val duration by remember(lifecycleOwner, viewModel.duration) {
        viewModel.duration.flowWithLifecycle(lifecycleOwner.lifecycle, Lifecycle.State.STARTED)
    }.collectAsState(0L)
    // Controls start visible, so the seek row rather than the thin track is what appears first.
    val controlsVisible by remember(lifecycleOwner, viewModel.controlsVisible) {
        viewModel.controlsVisible.flowWithLifecycle(lifecycleOwner.lifecycle, Lifecycle.State.STARTED)
    }.collectAsState(true)
    // Volume starts at 0f, so the volume-off icon shows until the first real volume arrives.
    val volume by remember(lifecycleOwner, viewModel.volume) {
        viewModel.volume.flowWithLifecycle(lifecycleOwner.lifecycle, Lifecycle.State.STARTED)
    }.collectAsState(0f)

    // READY counts as playing, so the pause icon is shown both while playing and in the ready
    // state.
    val isPlaying = (playbackState == PlaybackState.STATE_PLAY.value
            || playbackState == PlaybackState.STATE_READY.value)

    // An early return here removes everything, including the always-on volume button and the thin
    // track, for these three states.
    if (playbackState == PlaybackState.STATE_COMPLETE.value ||
        playbackState == PlaybackState.STATE_IDLE.value ||
        playbackState == PlaybackState.STATE_STOP.value) {
        return
    }

    // Children are stacked in order, so the volume column and the thin track are drawn above the
    // controls layer.
    Box(modifier = Modifier
        .fillMaxSize()) {

        // Controls container (fade animation)
        AnimatedVisibility(
            visible = controlsVisible,
            modifier = modifier,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            // The dim background covers only as much as this Box measures, as it has no size
            // modifier of its own.
            Box(
                modifier = Modifier
                    .background(QuaraniaTheme.colors.dim_color)
                    .testTag("PlayerControlsParent")
            ) {

                // Center play/pause button
                Row(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .fillMaxWidth()
                        .testTag("VideoControlParent"),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top
                ) {
                    // Only the command is sent; the icon flips when the playbackState flow later
                    // emits a new state, not on the tap itself.
                    IconButton(
                        onClick = { onCommand(PlayerCommand.COMMAND_PLAY_PAUSE_TOGGLE.value) },
                        modifier = Modifier.size(64.dp)
                    ) {
                        Image(
                            painter = painterResource(
                                if (isPlaying) DrawableIds.ico_player_pause_trailer
                                else DrawableIds.ico_player_play_trailer
                            ),
                            contentDescription = "toggle_play_pause",
                            modifier = Modifier.fillMaxSize(),
                            contentScale = ContentScale.Crop
                        )
                    }
                }

                // Bottom seekbar
                Row(modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .padding(start = 12.dp, end = 12.dp, top = 0.dp, bottom = 16.dp)
                    .testTag("VideoSeek")
                    .animateEnterExit(
                        // Slide in from the bottom.
                        enter = slideInVertically(
                            initialOffsetY = { fullHeight -> fullHeight }
                        ),
                        // Slide out towards the bottom.
                        exit = slideOutVertically(
                            targetOffsetY = { fullHeight -> fullHeight }
                        )
                    ),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically) {

                    // Shows the current position formatted by TimeFormatter.formatMinutesSeconds,
                    // the same formatter used for the duration label.
                    Text(
                        text = TimeFormatter.formatMinutesSeconds(position),
                        modifier = Modifier.testTag("VideoTime"),
                        color = QuaraniaTheme.colors.darkLabel_accent,
                        style = QuaraniaTheme.typography.timeline_components
                    )

                    Spacer(Modifier.width(12.dp))

                    Box(modifier = Modifier.weight(1f)) {
                        // The slider's value comes from the position flow, not from local state,
                        // so during a drag the thumb moves only as far as the position flow
                        // follows the seekTo calls. When the drag ends, onSeekChanged receives
                        // viewModel.seekValue rather than the last slider value.
                        Slider(
                            value = position.toFloat(),
                            onValueChange = { viewModel.seekTo(it) },
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(4.dp),
                            valueRange = 0f..duration.toFloat(),
                            onValueChangeFinished = { onSeekChanged(viewModel.seekValue) },
                            colors = SliderDefaults.colors(
                                thumbColor = QuaraniaTheme.colors.thumb_color,
                                activeTrackColor = QuaraniaTheme.colors.progress_color,
                                inactiveTrackColor = QuaraniaTheme.colors.track_color
                            )
                        )
                    }

                    // Matching 12dp gap between the slider and the duration label.
                    Spacer(Modifier.width(12.dp))

                    Text(
                        text = TimeFormatter.formatMinutesSeconds(duration),
                        modifier = Modifier.testTag("DurationTime"),
                        color = QuaraniaTheme.colors.darkLabel_accent,
                        style = QuaraniaTheme.typography.timeline_components
                    )

                    // This 36dp equals the volume button's 24dp plus its 12dp column padding, so
                    // the duration text stops short of the bottom-right area the button occupies.
                    Spacer(Modifier.width(36.dp))
                }
            }
        }

        // Volume button (always visible)
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(12.dp),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.End
        ) {
            // This column is outside both AnimatedVisibility blocks, so the button shows whether
            // or not the controls are visible.
            Box(modifier = Modifier.size(24.dp)) {
                IconButton(
                    onClick = onVolumeOff,
                    modifier = Modifier.size(24.dp)
                ) {
                    // Only an exact 0f selects the muted icon; any other value, however small,
                    // shows volume on.
                    Image(
                        painter = painterResource(
                            if (volume == 0f) DrawableIds.ico_halfplayer_volume_off
                            else DrawableIds.ico_halfplayer_volume_on
                        ),
                        contentDescription = "volume_off",
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop
                    )
                }
            }
        }

        // Bottom-wide progress track (when controls hidden)
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.Start
        ) {
            // Visibility is the inverse of controlsVisible, so the thin track and the seek row
            // swap places, overlapping only while their fade animations run.
            AnimatedVisibility(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(4.dp),
                visible = !controlsVisible,
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                // Position and duration are passed in the same units, and Track uses only their
                // ratio, so the actual unit does not affect the bar.
                Track(
                    modifier = Modifier
                        .fillMaxSize()
                        .animateEnterExit(
                            enter = slideInVertically(
                                initialOffsetY = { fullHeight -> fullHeight }
                            ),
                            exit = slideOutVertically(
                                targetOffsetY = { fullHeight -> fullHeight }
                            )
                        ),
                    progress = position.toFloat(),
                    duration = duration.toFloat()
                )
            }
        }
    }
}

/**
 * The filled width in pixels is size.width * progress / duration, converted to dp. For example, a
 * 1000px track with progress 30000 and duration 120000 gives 250px filled.
 */
@Composable
fun Track(modifier: Modifier = Modifier, progress: Float, duration: Float) {
    // Size starts as zero, so the filled box has zero width until onSizeChanged reports the
    // measured size and triggers recomposition.
    var size by remember { mutableStateOf(IntSize.Zero) }
    val density = LocalDensity.current
    Box(
        modifier = modifier
            .background(QuaraniaTheme.colors.track_color)
            .onSizeChanged { size = it }
    ) {
        // Filled part, proportional to progress / duration
        Box(
            modifier = Modifier
                .size(
                    width = with(density) { (size.width * progress / duration).toDp() },
                    height = with(density) { size.height.toDp() }
                )
                .background(QuaraniaTheme.colors.progress_color)
        )
    }
}
