/*
 * Helpers for a clip player screen in Compose turn user input into calls on ClipPlayerViewModel
 * and MediaController. They cover a corner button, a dispose hook, seek-bar callbacks, a
 * brightness drag, play/pause and auth gate actions. The seek callbacks keep the view model and
 * the player in step: while dragging, only the view model's position changes; on release, the same
 * position goes to the view model, then the player, then the seek log. The state holders passed in
 * belong to the caller, and these functions only read or write them.
 */
package kr.co.garmelix.pooqV2.presentation.clip

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quarania.wavveplayer.player.MediaController
import com.quarania.wvbusiness.definition.ContentType
import com.quarania.wvbusiness.domain.model.content.VodContentModel
import com.quarania.wvuicomponent.resource.PainterStateList
import com.quarania.wvuicomponent.view.common.IconSidebarButton
import kotlin.ranges.coerceIn
import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.presentation.clip.component.IconButton
import kr.co.garmelix.pooqV2.presentation.clip.logger.ClickLogger
import kr.co.garmelix.pooqV2.presentation.clip.viewmodel.ClipControlType
import kr.co.garmelix.pooqV2.presentation.clip.viewmodel.ClipPlayerViewModel
import kr.co.garmelix.pooqV2.presentation.clip.viewmodel.PlayerUiState
import kr.co.garmelix.pooqV2.presentation.playback.view.authgate.AuthGateViewType

/**
 * Shows one of two buttons depending on fullscreen: a speed-menu button while fullscreen,
 * otherwise an icon that asks the caller to go fullscreen.
 */
@Composable
private fun SpeedOrFullscreenButton(
    fullscreen: Boolean,
    viewModel: ClipPlayerViewModel,
    context: Context,
    player: MediaController,
    onFullscreenClick: (Boolean, Int?) -> Unit,
    viewModifier: Modifier,
) {
    // The label is built from the player's current speed at composition time. A click hides the
    // controller before the speed menu opens, so the two never show together.
    if (fullscreen) {
        Box(modifier = viewModifier.padding(top = 20.dp), contentAlignment = Alignment.TopCenter) {
            IconSidebarButton(
                modifier = Modifier,
                isSelected = false,
                text = viewModel.formatButtonSpeed(context, player.playbackSpeed.speed),
                iconPainter = PainterStateList(painterResource(R.drawable.ico_player_speed)),
                textStyle = TextStyle(
                    color = Color.White,
                    fontSize = 12.sp,
                    fontWeight = FontWeight(400),
                    textAlign = TextAlign.Center,
                    lineHeight = 18.sp
                ),
                clickLogger = ClickLogger(onClick = {
                    viewModel.updateControllerShowing(false)
                    viewModel.showMenu(PlayerUiState.SPEED)
                })
            )
        }
    } else {
        // Enters fullscreen
        Box(modifier = viewModifier) {
            // Passes true to request fullscreen, with null for the optional Int argument.
            IconButton(
                modifier = Modifier.size(24.dp),
                icon = PainterStateList(painterResource(R.drawable.ico_player_full)),
                clickLogger = ClickLogger(onClick = { onFullscreenClick(true, null) })
            )
        }
    }
}

/**
 * Must be returned from a DisposableEffect block. When the effect leaves composition, playback
 * pauses and the caller's playing flag is cleared, so the UI does not report a player that is
 * still playing.
 */
private fun DisposableEffectScope.releaseOnDispose(
    player: MediaController,
    playerState: MutableState<Boolean>
): DisposableEffectResult = onDispose {
    player.pause()
    playerState.value = false
}

/**
 * Returns its argument unchanged, so an offset of 300 stays 300, the full size.
 */
private fun fullSizeOffset(size: Int): Int = size

private fun fullSizeInitialOffset(size: Int): Int = size

private fun fullSizeTargetOffset(size: Int): Int = size

private fun noOp() {
}

// Seeks the player to the released position and logs the seek
private fun onSeekFinished(
    viewModel: ClipPlayerViewModel,
    player: MediaController,
    episodeId: String,
    contentType: ContentType,
    position: Float
) {
    // Truncates toward zero, so 1234.9f becomes 1234 ms. The view model is marked with seekEnd
    // before the player moves, and the log is sent last.
    val positionMs = position.toLong()
    viewModel.updateSeekPosition(positionMs = positionMs, fromUser = true, seekEnd = true)
    player.seekTo(positionMs)
    viewModel.sendSeekLog(episodeId, contentType)
}

/**
 * Runs during a drag: only the displayed position changes, without seekEnd and without seeking the
 * player, so playback jumps once, on release.
 */
private fun onSeekChanging(viewModel: ClipPlayerViewModel, position: Float) {
    viewModel.updateSeekPosition(positionMs = position.toLong(), fromUser = true)
}

private fun onSeekCommitted(
    viewModel: ClipPlayerViewModel,
    player: MediaController,
    episodeId: String,
    contentType: ContentType,
    position: Float
) {
    // Same sequence as onSeekFinished: truncate, mark the seek end in the view model, seek the
    // player, then log.
    val positionMs = position.toLong()
    viewModel.updateSeekPosition(positionMs = positionMs, fromUser = true, seekEnd = true)
    player.seekTo(positionMs)
    viewModel.sendSeekLog(episodeId, contentType)
}

/**
 * The handler is read from State at call time, so the latest lambda gets the wrapped action.
 */
private fun onAuthGateAction(onEvent: State<(AuthGateViewType) -> Unit>, action: String) {
    onEvent.value(AuthGateViewType.Action(action))
}

private fun hideController(viewModel: ClipPlayerViewModel) {
    viewModel.updateControllerShowing(false)
}

private fun onFullscreenChanged(
    screenState: MutableState<Boolean>,
    enabled: Boolean,
    onChange: (Boolean, Int?) -> Unit,
    firstState: MutableState<Boolean>,
    secondState: MutableState<Boolean>,
    thirdState: MutableState<Boolean>,
    fourthState: MutableState<Boolean>,
    visibleState: State<Boolean>,
    fifthState: MutableState<Boolean>,
    intState: MutableIntState,
    fullscreen: Boolean,
    extra: Int?
) {
    changeFullscreen(
        screenState, enabled, onChange, firstState, secondState, thirdState, fourthState,
        visibleState, fifthState, intState, fullscreen, fullscreen
    )
}

/**
 * The value returned by seekToPrevious is negated for display, so a return of 10 is shown as -10.
 */
private fun onRewindClick(player: MediaController, viewModel: ClipPlayerViewModel) {
    viewModel.showSeekOffset(-player.seekToPrevious())
}

// Dragging changes the screen brightness in the 0..100 range
private fun onBrightnessDrag(
    viewModel: ClipPlayerViewModel,
    brightnessState: MutableFloatState,
    activity: Activity?,
    dragAmount: Float
) {
    viewModel.updateControllerShowing(false)
    // Each drag unit moves brightness by a third, clamped to 0..100. From 50, a drag of 30 gives
    // 60; a drag of -300 gives -50, which is clamped to 0.
    val brightness = (brightnessState.floatValue + dragAmount / 3f).coerceIn(0f, 100f)
    brightnessState.floatValue = brightness
    if (activity != null) {
        // The attributes are assigned back so the window applies the change; 60 becomes 0.6. With
        // no activity, only the stored value and the on-screen gesture value are updated.
        val attributes = activity.window.attributes
        attributes.screenBrightness = brightness / 100f
        activity.window.attributes = attributes
    }
    viewModel.showGestureValue(ClipControlType.BRIGHTNESS, brightness)
}

private fun onPlayPauseClick(
    player: MediaController,
    contentType: ContentType,
    content: VodContentModel,
    isPlaying: State<Boolean>
) {
    // The playing flag is read at click time to choose pause or resume. The click is logged in
    // both cases.
    if (isPlaying.value) {
        player.pause()
    } else {
        player.resume()
    }
    logPauseClick(contentType, content)
}
