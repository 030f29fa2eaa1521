/*
 * Draws a full-screen video playback overlay in Jetpack Compose, driven by flows from
 * ControllerViewModel. Each flow is collected only while the lifecycle is at least STARTED and
 * turned into Compose state, so the UI recomposes whenever the view model emits. User actions
 * leave by two routes: seek, command and option events go up to the caller through the lambdas,
 * while lock toggling, slider drag tracking and dialog closing call the view model directly. When
 * locked, only a lock button is drawn. Otherwise an animated overlay appears, with a top bar,
 * centre transport buttons, a seek bar and a bottom option bar, and the subtitle settings dialog
 * is hosted beside it.
 */
package com.priterix.view.controller.mobile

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
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle

import com.priterix.R
import com.priterix.utils.PlayOption
import com.priterix.utils.PlaybackState
import com.priterix.utils.QuaraniaLog
import com.priterix.utils.formatMinSec
import com.priterix.view.controller.dialog.SettingSubtitleDialog
import com.priterix.view.controller.resource.QuaraniaTheme
import com.priterix.view.controller.viewmodel.ControllerViewModel

/**
 * Builds the controller for the current state and draws nothing at all once playback is complete.
 * onCommand gets 0 from the back icon, 1 from the backward-10-second icon, 2 from the play/pause
 * icon and 3 from the forward-10-second icon. onOption gets PlayOption values; here only
 * OPTION_SUBTITLE comes from the top bar, and BottomOptionBar also receives onOption.
 * onSeekChanged gets the position as a Float when a slider drag ends.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FullPlaybackController(modifier: Modifier = Modifier,
                           viewModel: ControllerViewModel,
                           onSeekChanged: (Float) -> Unit,
                           onCommand: (Int) -> Unit,
                           onOption: (Int) -> Unit) {
    // The lifecycle owner is a remember key below, so each flow is wrapped again if the owner
    // changes.
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keying remember on the owner and the flow keeps the same flowWithLifecycle wrapper across
    // recompositions; without it, each recomposition would make a new flow and collectAsState
    // would restart collection. The initial value holds until the first emission arrives.
    val currentState by remember(lifecycleOwner, viewModel.state) {
        viewModel.state.flowWithLifecycle(lifecycleOwner.lifecycle, Lifecycle.State.STARTED)
    }.collectAsState(initial = PlaybackState.STATE_IDLE.value)
    // Position and duration share one Long unit: both are formatted with formatMinSec and used
    // together as the slider's value and range.
    val playbackCurrentPosition by remember(lifecycleOwner, viewModel.currentPosition) {
        viewModel.currentPosition.flowWithLifecycle(lifecycleOwner.lifecycle, Lifecycle.State.STARTED)
    }.collectAsState(initial = 0L)
    val playbackDuration by remember(lifecycleOwner, viewModel.duration) {
        viewModel.duration.flowWithLifecycle(lifecycleOwner.lifecycle, Lifecycle.State.STARTED)
    }.collectAsState(initial = 0L)
    // Starts as false, so the overlay stays hidden until the view model emits true.
    val isVisibleController by remember(lifecycleOwner, viewModel.isVisible) {
        viewModel.isVisible.flowWithLifecycle(lifecycleOwner.lifecycle, Lifecycle.State.STARTED)
    }.collectAsState(initial = false)
    // Chooses between the locked branch and the full overlay below.
    val isPlayerLock by remember(lifecycleOwner, viewModel.isPlayerLock) {
        viewModel.isPlayerLock.flowWithLifecycle(lifecycleOwner.lifecycle, Lifecycle.State.STARTED)
    }.collectAsState(initial = false)
    // Read as a lookup keyed by PlayOption values. initDialogState supplies a starting value, so
    // the subtitle dialog can query it before the first emission.
    val dialogState by remember(lifecycleOwner, viewModel.dialogState) {
        viewModel.dialogState.flowWithLifecycle(lifecycleOwner.lifecycle, Lifecycle.State.STARTED)
    }.collectAsState(initial = viewModel.initDialogState())
    val title by remember(lifecycleOwner, viewModel.title) {
        viewModel.title.flowWithLifecycle(lifecycleOwner.lifecycle, Lifecycle.State.STARTED)
    }.collectAsState(initial = "")

    // READY counts as playing, so the centre button shows the pause icon in both PLAY and READY.
    val playing: Boolean = (currentState == PlaybackState.STATE_PLAY.value || currentState == PlaybackState.STATE_READY.value)
    // The state collections above are already set up before this return, so they keep running
    // while nothing is drawn. The overlay, including the subtitle dialog, comes back as soon as
    // the state moves away from COMPLETE.
    if (currentState == PlaybackState.STATE_COMPLETE.value) return

    var thumbnailInfoOffset by remember { mutableStateOf(Offset(0.0f, 0.0f)) }
    // Runs on every recomposition of this function, so it logs once per recomposition.
    QuaraniaLog.debug("FullPlaybackController", "thumbnailInfoOffset : $thumbnailInfoOffset")

    // The root fills the screen and stacks the lock bar or the overlay and the dialog from the
    // top-left.
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // In the locked branch only a lock icon is drawn, with no animation and regardless of
        // isVisibleController. Tapping it calls toggleLock. The subtitle dialog sits in the else
        // branch, so it is not composed while locked.
        if(isPlayerLock) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(41.dp)
                    .padding(start = 4.dp, top = 5.dp, end = 4.dp)
                    .testTag("StatusbarController")
            ) {
                // Arrangement.End pushes the single button to the right edge, where the unlock
                // button sits in the unlocked top bar.
                Row(
                    modifier = Modifier
                        .fillMaxSize()
                        .testTag("TopStatus"),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.Top
                ) {
                    Row(
                        modifier = Modifier.wrapContentWidth()
                            .fillMaxHeight(),
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.Top
                    ) {
                        IconButton(
                            onClick = {viewModel.toggleLock()},
                            modifier = Modifier.size(36.dp)
                        ) {
                            Icon(
                                painter = painterResource(id = R.drawable.icon_controller_lock),
                                contentDescription = "",
                            )
                        }
                    }
                }
            }
        } else {
            // Fades the whole overlay with isVisibleController. The caller's modifier is applied
            // both here and on the root Box.
            AnimatedVisibility(
                visible = isVisibleController,
                modifier = modifier,
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                // Draws the dim background behind every control in the overlay.
                Box(
                    modifier = Modifier
                        .background(QuaraniaTheme.colors.dim_color)
                        .testTag("PlayerControlsParent"),
                    contentAlignment = Alignment.TopStart
                ) {
                    // animateEnterExit comes from the AnimatedVisibility scope: the top bar slides
                    // in from above by its own height (-it) and slides back out the same way while
                    // the overlay fades.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(41.dp)
                            .padding(start = 4.dp, top = 5.dp, end = 4.dp)
                            .testTag("StatusbarController")
                            .animateEnterExit(
                                enter = slideInVertically(initialOffsetY = { -it }),
                                exit = slideOutVertically(targetOffsetY = { -it })
                            ),
                    ) {
                        // SpaceBetween places the back/title group on the left and the lock/option
                        // group on the right.
                        Row(
                            modifier = Modifier
                                .fillMaxSize()
                                .testTag("TopStatus"),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.Top
                        ) {
                            Row(
                                modifier = Modifier.wrapContentWidth()
                                    .fillMaxHeight(),
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // Sends command 0 to the caller; this composable does nothing else
                                // on back.
                                IconButton(
                                    onClick = { onCommand(0) },
                                    modifier = Modifier.size(36.dp)
                                ) {
                                    Icon(
                                        painter = painterResource(id = R.drawable.icon_controller_back),
                                        contentDescription = "",
                                    )
                                }
                                Spacer(Modifier.width(5.dp))
                                Text(
                                    modifier = Modifier.testTag("title"),
                                    text = title,
                                    style = QuaraniaTheme.typography.title_component,
                                    color = QuaraniaTheme.colors.darkLabel_accent
                                )
                            }

                            Row(
                                modifier = Modifier
                                    .wrapContentWidth()
                                    .fillMaxHeight(),
                                horizontalArrangement = Arrangement.End,
                                verticalAlignment = Alignment.Top
                            ) {
                                // Shows the unlock icon; toggleLock flips isPlayerLock, which
                                // switches rendering to the locked branch above.
                                IconButton(
                                    onClick = {viewModel.toggleLock()},
                                    modifier = Modifier.size(36.dp)
                                ) {
                                    Icon(
                                        painter = painterResource(id = R.drawable.icon_controller_unlock),
                                        contentDescription = "",
                                    )
                                }
                                // Only hands OPTION_SUBTITLE to the caller. The dialog below shows
                                // once dialogState holds true for that key.
                                IconButton(
                                    onClick = { onOption(PlayOption.OPTION_SUBTITLE.value) },
                                    modifier = Modifier.size(36.dp)
                                ) {
                                    Icon(
                                        painter = painterResource(id = R.drawable.icon_controller_option),
                                        contentDescription = "",
                                    )
                                }
                            }
                        }
                    }
                    // Play
                    Row(
                        modifier = Modifier
                            .align(Alignment.Center)
                            .fillMaxWidth()
                            .testTag("VideoControlParent"),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.Top
                    ) {
                        // Commands 1, 2 and 3 come from the backward-10-second, play/pause and
                        // forward-10-second buttons. What each one does is left to the caller.
                        IconButton(
                            onClick = { onCommand(1) },
                            modifier = Modifier.size(48.dp)
                        ) {
                            Image(
                                painter = painterResource(id = R.drawable.icon_controller_backward_10sec),
                                contentDescription = ""
                            )
                        }

                        Spacer(Modifier.width(48.dp))

                        // One button serves both actions: the icon depends on playing, but the
                        // command is always 2.
                        IconButton(
                            onClick = { onCommand(2) },
                            modifier = Modifier.size(48.dp)
                        ) {
                            Image(
                                painter = painterResource(id = if(playing) R.drawable.icon_controller_pause else R.drawable.icon_controller_play),
                                contentDescription = ""
                            )
                        }

                        Spacer(Modifier.width(48.dp))

                        IconButton(
                            onClick = { onCommand(3) },
                            modifier = Modifier.size(48.dp)
                        ) {
                            Image(
                                painter = painterResource(id = R.drawable.icon_controller_forward_10sec),
                                contentDescription = ""
                            )
                        }
                    }

                    // Pins the seek row and the option bar to the bottom centre of the overlay.
                    Column(
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .fillMaxWidth()
                            .padding(start = 12.dp, end = 12.dp, bottom = 16.dp)
                            .testTag("BottomInfoLayer"),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Seek
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 12.dp, end = 12.dp, bottom = 14.dp)
                                .testTag("VideoSeek")
                                .animateEnterExit(
                                    enter = slideInVertically(initialOffsetY = { it }),
                                    exit = slideOutVertically(targetOffsetY = { it })
                                ),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                modifier = Modifier.testTag("VideoTime"),
                                text = playbackCurrentPosition.formatMinSec(),
                                style = QuaraniaTheme.typography.timeline_components,
                                color = QuaraniaTheme.colors.darkLabel_accent
                            )
                            Spacer(modifier = Modifier.width(12.dp))
                            // weight(1f) gives the slider all the width left after the two time
                            // labels and their 12 dp spacers.
                            Box(
                                modifier = Modifier.weight(1f, fill = true)
                            ) {
                                // While dragging, each new value goes to onStartTrackingTouch. On
                                // release, the seek target is read from
                                // viewModel.currentPosition.value, not from the last value passed
                                // to the lambda. The range follows the duration: with 90000 it is
                                // 0f..90000f, and a position of 45000 puts the thumb at the
                                // midpoint. Before any duration arrives, the range is 0f..0f.
                                Slider(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .height(4.dp),
                                    value = playbackCurrentPosition.toFloat(),
                                    onValueChange = { viewModel.onStartTrackingTouch(it) },
                                    valueRange = 0f..playbackDuration.toFloat(),
                                    onValueChangeFinished = { onSeekChanged(viewModel.currentPosition.value.toFloat()) },
                                    colors = SliderDefaults.colors(
                                        thumbColor = QuaraniaTheme.colors.thumb_color,
                                        activeTrackColor = QuaraniaTheme.colors.progress_color,
                                        inactiveTrackColor = QuaraniaTheme.colors.track_color,
                                    ),
                                    thumb = {
                                        Box(
                                            modifier = Modifier
                                                .size(12.dp)
                                                .background(QuaraniaTheme.colors.thumb_color, CircleShape)
                                        )
                                    }
                                )
                            }
                            Spacer(modifier = Modifier.width(12.dp))
                            Text(
                                modifier = Modifier.testTag("DurationTime"),
                                text = playbackDuration.formatMinSec(),
                                style = QuaraniaTheme.typography.timeline_components,
                                color = QuaraniaTheme.colors.darkLabel_accent
                            )
                        }
                        // Gets the same viewModel and callbacks, so its events reach the caller by
                        // the same paths as the buttons above.
                        BottomOptionBar(
                            Modifier
                                .wrapContentWidth()
                                .align(Alignment.CenterHorizontally),
                            viewModel,
                            onOption,
                            onCommand
                        )
                    }
                }
            }
            // Composed whenever the controls are unlocked, outside AnimatedVisibility, so the
            // dialog does not depend on the overlay being visible. A missing key in dialogState
            // counts as hidden. Closing clears the flag through the view model, not through
            // onOption.
            SettingSubtitleDialog(
                modifier = Modifier.fillMaxSize(),
                isVisible = { dialogState[PlayOption.OPTION_SUBTITLE.value] ?: false },
                onClose = { viewModel.updateDialogVisibility(PlayOption.OPTION_SUBTITLE.value, false) },
                viewModel = viewModel
            )
        }
    }
}

/**
 * Landscape preview at 667x375 dp with a fresh ControllerViewModel and no-op callbacks, so only
 * actions that call the view model directly have any effect.
 */
@Preview(showBackground = true, device = Devices.PIXEL_XL, heightDp = 375, widthDp = 667)
@Composable
private fun PreviewFullPlaybackControls() {
    FullPlaybackController(
        Modifier
            .background(Color.Black)
            .fillMaxSize(),
        viewModel = ControllerViewModel(),
        onSeekChanged = {
        },
        onCommand =  {
        },
        onOption = {
        }
    )
}
