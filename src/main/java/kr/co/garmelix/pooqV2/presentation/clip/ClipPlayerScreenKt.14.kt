/*
 * Collects the clip player's screen helpers. One composable draws the top header overlay with back
 * and more buttons, and other functions decide when to show the controls, restart playback, update
 * seek state, switch the video scale mode and format play times. Taps on the more icon run through
 * `hideControllerAndRun`, so the view model's controller-showing flag is cleared before the
 * caller's action runs. The time formatters share the format and sign constants declared at the
 * end.
 */
package kr.co.garmelix.pooqV2.presentation.clip

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.widget.Toast
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.quarania.wavveplayer.player.MediaController
import com.quarania.wavveplayer.toolkit.ScaleType
import com.quarania.wvuicomponent.extension.clickableWithNoEffect
import com.quarania.wvuicomponent.resource.PainterStateList
import com.quarania.wvuicomponent.resource.color.WDSColors
import java.util.Formatter
import java.util.Locale
import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.data.datasource.local.preference.PrefMgr
import kr.co.garmelix.pooqV2.presentation.ActivityStateViewModel
import kr.co.garmelix.pooqV2.presentation.clip.component.ClipIconButton
import kr.co.garmelix.pooqV2.presentation.clip.logger.ClickLogger
import kr.co.garmelix.pooqV2.presentation.clip.viewmodel.ClipPlayerViewModel
import kr.co.garmelix.pooqV2.presentation.clip.viewmodel.DetailNavigationViewModel

/**
 * Draws a column behind a half-transparent black background with a header row that slides in and
 * out vertically, using the caller's `AnimatedVisibilityScope`; back taps go straight to `onBack`,
 * while more taps first hide the controller.
 */
@Composable
private fun buildControllerFoundation(
    modifier: Modifier,
    onBack: () -> Unit,
    model: ClipPlayerViewModel,
    onMore: () -> Unit,
    scope: AnimatedVisibilityScope
) {
    Column(
        modifier = modifier
            .background(color = WDSColors.bk_trans_50),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            modifier = with(scope) { Modifier
                .fillMaxWidth()
                .height(48.dp)
                .padding(top = 12.dp, bottom = 12.dp, start = 12.dp)
                // Swallows taps on the header row
                .clickableWithNoEffect {}
                .animateEnterExit(
                    enter = slideInVertically(
                        initialOffsetY = { height -> -height }
                    ),
                    exit = slideOutVertically(
                        targetOffsetY = { height -> -height }
                    )
                )},
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            BackHeaderButton(
                modifier = Modifier,
                onClick = onBack
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 0.dp, bottom = 0.dp, start = 0.dp, end = 10.dp),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The 14dp spacer sits before the more icon, but with `Arrangement.End` it only
                // adds a gap when the row's contents would otherwise reach its start.
                Spacer(modifier = Modifier.width(14.dp))
                ClipIconButton(
                    modifier = Modifier.size(24.dp),
                    imageIcon = PainterStateList(
                        painterResource(id = R.drawable.ico_player_more)
                    ),
                    clickLogger = ClickLogger(
                        onClick = { hideControllerAndRun(model, onMore) }
                    )
                )
            }
        }
    }
}

/**
 * Decides whether to show the controls overlay or, failing that, to set `controlsShownFlag`; most
 * of the states are only forwarded to `showControlsOverlay`.
 */
internal fun handleControllerState(
    controlsVisible: Boolean,
    isFullscreen: Boolean,
    isLocked: Boolean,
    activityState: ActivityStateViewModel,
    controlsShownFlag: MutableState<Boolean>,
    playerVisibleState: MutableState<Boolean>,
    activity: Activity,
    clipModel: ClipPlayerViewModel,
    navModel: DetailNavigationViewModel,
    controller: MediaController,
    controllerVisibleState: MutableState<Boolean>,
    onStateChanged: (Boolean, Boolean) -> Unit,
    scrubbingState: MutableState<Boolean>,
    wasPlayingState: MutableState<Boolean>,
    seekVisibleState: MutableState<Boolean>,
    controllerStateRef: State<Boolean>,
    pendingSeekState: MutableState<Boolean>,
    seekFloatIndex: MutableIntState
) {
    // Fullscreen and locked blocks the overlay only while `playerVisibleState` is not true. For
    // example, visible=true, fullscreen=true, locked=true and player state false gives false, so
    // the overlay stays hidden; the activity state must also differ from 4.
    val shouldShow = controlsVisible &&
        !(isFullscreen && isLocked && !isMutableStateTrue(playerVisibleState)) &&
        activityState.currentState.value != 4

    if (shouldShow) {
        showControlsOverlay(
            controllerVisibleState,
            isFullscreen,
            onStateChanged,
            scrubbingState,
            playerVisibleState,
            wasPlayingState,
            seekVisibleState,
            controllerStateRef,
            pendingSeekState,
            seekFloatIndex,
            false
        )
    } else {
        // The flag is set only when `canEnterPip` returns false; when it returns true, nothing
        // else happens here.
        if (!canEnterPip(activity, clipModel, navModel, controller)) {
            controlsShownFlag.value = true
        }
    }
}

/**
 * Returns the entry only when it is really a `Boolean`; a missing key, a null value or any other
 * type all give null.
 */
private fun getBooleanValue(map: Map<String, Any?>, key: String): Boolean? {
    val value = map[key]
    if (value is Boolean) {
        return value
    }
    return null
}

/**
 * Only a boxed `Int` passes the type check, so a `Long` or `Double` stored under the key gives
 * null rather than being converted.
 */
private fun getIntValue(map: Map<String, Any?>, key: String): Int? {
    val value = map[key]
    if (value is Int) {
        return value
    }
    return null
}

/**
 * Walks down the `ContextWrapper` chain through `baseContext` until it reaches an `Activity`, and
 * returns null as soon as a context that is not a wrapper is reached.
 */
private fun findActivity(context: Context): Activity? {
    var current = context
    while (current !is Activity) {
        current = (current as? ContextWrapper)?.baseContext ?: return null
    }
    return current
}

/**
 * Clears the ended flag, seeks to 0 and resumes in that order, then clears `replayState`.
 */
internal fun restartPlayback(
    viewModel: ClipPlayerViewModel,
    controller: MediaController,
    replayState: MutableState<Boolean>
) {
    viewModel.setPlaybackEnded(false)
    controller.seekTo(0L)
    controller.resume()
    replayState.value = false
}

/**
 * Stores the position first, so the state already holds the value that `onSeek` receives.
 */
private fun updateSeekPosition(state: MutableFloatState, onSeek: (Float) -> Unit, position: Float) {
    state.floatValue = position
    onSeek(position)
}

/**
 * Reports the stored position before resetting it to -1; swapping the two lines would report -1.
 */
private fun finishSeek(onSeekFinished: (Float) -> Unit, state: MutableFloatState) {
    onSeekFinished(state.floatValue)
    state.floatValue = -1.0f
}

/**
 * Compares the video height, or the view height when the video height is 0 or less, times `scale`
 * against the view height. For example, with a video height of 1080, a scale of 1.2 and a view
 * height of 1000, 1296 > 1000 chooses `ASPECT_FILL`. The choice is saved under "video_scale_type",
 * applied and announced with a toast.
 */
private fun Context.toggleVideoScaleType(
    controller: MediaController,
    starter: PlayerViewHolder,
    scale: Float
): ScaleType {
    val heightPx = (starter.videoSize().height.takeIf { it > 0 } ?: starter.viewSize().height).times(scale).toInt()
    val maxHeight = starter.viewSize().height

    controller.resizeVideoSize(-1, -1)

    val selected = if (heightPx > maxHeight) {
        ScaleType.ASPECT_FILL
    } else {
        ScaleType.ASPECT_FIT
    }
    PrefMgr.put("video_scale_type", selected.toString())
    controller.setScaleMode(selected)

    if (selected == ScaleType.ASPECT_FILL) {
        Toast.makeText(this, getString(R.string.player_setting_ratio_fit_fullscreen), Toast.LENGTH_SHORT).show()
    } else {
        Toast.makeText(this, getString(R.string.player_setting_ratio_origin), Toast.LENGTH_SHORT).show()
    }
    return selected
}

private fun hideControllerAndRun(viewModel: ClipPlayerViewModel, action: () -> Unit) {
    viewModel.updateControllerShowing(false)
    action.invoke()
}

/**
 * Zero and negative times both give "00:00". The math stays in float and is truncated by `toInt`:
 * for example, 3,725,000 ms is 3725 s, giving "01:02:05", and 59,999 ms gives "00:59".
 */
fun formatPlayTime(timeMs: Float): String {
    if (timeMs <= 0.0f) {
        return "00:00"
    }
    val builder = StringBuilder()
    val formatter = Formatter(builder, Locale.getDefault())
    val totalSeconds = timeMs / 1000
    val seconds = totalSeconds % 60
    val minutes = totalSeconds / 60 % 60
    val hours = totalSeconds / 3600
    builder.setLength(0)
    if (hours >= 1.0f) {
        return formatter.format(PLAYER_TIME_FORMAT, hours.toInt(), minutes.toInt(), seconds.toInt()).toString()
    }
    return formatter.format(PLAYER_SHORT_FORMAT, minutes.toInt(), seconds.toInt()).toString()
}

/**
 * Zero gives "00:00" with no sign, and every other value gets a leading + or -. For example,
 * -65,000 ms is formatted from 65 s as "01:05", giving "-01:05".
 */
fun formatSignedPlayTime(timeMs: Float): String {
    if (timeMs == 0.0f) {
        return "00:00"
    }
    val isNegative = timeMs < 0.0f
    val absTime = if (isNegative) -timeMs else timeMs
    val builder = StringBuilder()
    val formatter = Formatter(builder, Locale.getDefault())
    val totalSeconds = absTime / 1000
    val seconds = totalSeconds % 60
    val minutes = totalSeconds / 60 % 60
    val hours = totalSeconds / 3600
    builder.setLength(0)
    val time = if (hours >= 1.0f) {
        formatter.format(PLAYER_TIME_FORMAT, hours.toInt(), minutes.toInt(), seconds.toInt()).toString()
    } else {
        formatter.format(PLAYER_SHORT_FORMAT, minutes.toInt(), seconds.toInt()).toString()
    }
    val sign = if (isNegative) MINUS_SYMBOL else PLUS_SYMBOL
    return sign + time
}

/**
 * `%02d` pads to at least two digits, so 100 hours or more prints wider; minutes wrap at 60, and
 * hours stay unbounded.
 */
private const val PLAYER_TIME_FORMAT = "%02d:%02d:%02d"
private const val PLAYER_SHORT_FORMAT = "%02d:%02d"
private const val PLUS_SYMBOL = "+"
private const val MINUS_SYMBOL = "-"
