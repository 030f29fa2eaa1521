/*
 * Helpers for a Compose clip player screen. Most of them read or write a single MutableState,
 * MutableFloatState or MutableIntState, or do a typed lookup in an untyped map.
 * ControllerFoundationContent anchors the controller at the bottom of a centered Column and hands
 * the content lambda a modifier that consumes clicks, pads, fills the width and slides vertically
 * on enter and exit. disposeGestureHandler cancels whatever Runnable the pending-runnable state
 * holds when the effect is disposed, so the runnable must be stored with setPendingRunnable for it
 * to be removed. applyContainerSize resizes a container from its own size, falling back to the
 * host view's size.
 */
package kr.co.garmelix.pooqV2.presentation.clip

import android.content.Context
import android.os.Handler
import android.provider.Settings
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.SliderPositions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.quarania.wavveplayer.player.AdController
import com.quarania.wavveplayer.player.MediaController
import com.quarania.wvuicomponent.extension.clickableWithNoEffect
import com.quarania.wvuicomponent.util.WDSWindowSizeClass
import com.quarania.wvuicomponent.util.WDSWindowWidthSizeClass

// Returns only the String entries of the list stored under the key, or null when there is no list.
private fun getStringList(map: Map<String, *>, key: String): List<String>? {
    // A missing key or a value that is not a List gives null. An empty list stays an empty list,
    // not null. Non-String items are dropped, so ["a", 1, null] becomes ["a"].
    val list = map[key] as? List<*>
    if (list != null) {
        return list.filterIsInstance<String>()
    }
    return null
}

private fun getClipScreenState(state: MutableState<ClipScreenState>): ClipScreenState {
    return state.value
}

@Composable
private fun ContentProgressTrack(
    progress: Float,
    bufferedProgress: Float,
    duration: Long,
    segmentsState: State<List<*>>,
    sliderPositions: SliderPositions,
) {
    // The segments are read from segmentsState on each recomposition, so a new list redraws the
    // track. fillMaxSize makes the layer cover the whole slot it is given.
    ProgressTrackLayer(
        Modifier.fillMaxSize(),
        progress,
        bufferedProgress,
        getProgressSegments(segmentsState),
        duration,
    )
}

@Composable
private fun AnimatedVisibilityScope.ControllerFoundationContent(
    modifier: Modifier,
    windowSizeClass: WDSWindowSizeClass,
    content: @Composable (Modifier) -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Only the Compact width class takes this branch; every other width class takes the else
        // branch.
        if (windowSizeClass.widthSizeClass == WDSWindowWidthSizeClass.Compact) {
            // remember keeps one lambda instance across recompositions, so the clickable modifier
            // is not given a new onClick each time.
            val onClick = remember { { onCompactControllerClick() } }
            // Here clickable comes before padding, so taps on the 12dp margins are also consumed.
            // In the else branch, padding comes first and the clickable area stops inside the
            // margins.
            val controllerModifier = Modifier
                .clickableWithNoEffect(onClick = onClick)
                .padding(start = 12.dp, end = 12.dp, bottom = 12.dp)
                .fillMaxWidth()
                .wrapContentHeight()
            // The offset equals the controller's full height. A 200px-tall controller therefore
            // starts 200px below its place and slides up to 0, and on exit it slides down by the
            // same 200px.
            val enterOffset = remember { { fullHeight: Int -> compactEnterOffset(fullHeight) } }
            val enterTransition = slideInVertically(initialOffsetY = enterOffset)
            val exitOffset = remember { { fullHeight: Int -> compactExitOffset(fullHeight) } }
            content(
                controllerModifier.animateEnterExit(
                    enter = enterTransition,
                    exit = slideOutVertically(targetOffsetY = exitOffset),
                ),
            )
        } else {
            // Padding is applied before clickable, so the margins are outside the clickable area.
            val paddedModifier = Modifier.padding(start = 12.dp, end = 12.dp, bottom = 12.dp)
            val onClick = remember { { onExpandedControllerClick() } }
            val controllerModifier = paddedModifier
                .clickableWithNoEffect(onClick = onClick)
                .fillMaxWidth()
                .wrapContentHeight()
            val enterOffset = remember { { fullHeight: Int -> expandedEnterOffset(fullHeight) } }
            val enterTransition = slideInVertically(initialOffsetY = enterOffset)
            val exitOffset = remember { { fullHeight: Int -> expandedExitOffset(fullHeight) } }
            content(
                controllerModifier.animateEnterExit(
                    enter = enterTransition,
                    exit = slideOutVertically(targetOffsetY = exitOffset),
                ),
            )
        }
    }
}

private fun setSliderValue(state: MutableFloatState, value: Float) {
    state.floatValue = value
}

/**
 * This and the other public access functions forward unchanged to the controller and overlay
 * visibility functions.
 */
fun accessSetControllerShown(state: MutableState<Boolean>, shown: Boolean) {
    setControllerShown(state, shown)
}

private fun getString(map: Map<String, *>, key: String): String? {
    return map[key] as? String
}

private fun setClipScreenState(state: MutableState<ClipScreenState>, value: ClipScreenState) {
    state.value = value
}

private fun onSliderValueChange(state: MutableFloatState, value: Float) {
    state.floatValue = value
}

// Consumes clicks on the controller area without any action.
private fun onCompactControllerClick() {
}

/**
 * This reads the same state that setPendingRunnable writes and that disposeGestureHandler reads on
 * dispose.
 */
private fun getPendingRunnable(state: MutableState<Runnable?>): Runnable? {
    return state.value
}

fun accessIsControllerShown(state: MutableState<Boolean>): Boolean {
    return isControllerShown(state)
}

// Reads the system auto-rotate setting.
private fun isAutoRotateEnabled(context: Context): Boolean {
    // If the key is absent, the default 0 counts as disabled. Only the exact value 1 returns true,
    // and any exception from the lookup is swallowed and gives false.
    try {
        if (Settings.System.getInt(context.contentResolver, "accelerometer_rotation", 0) == 1) {
            return true
        }
    } catch (e: Exception) {
    }
    return false
}

private fun alwaysTrue(): Boolean {
    return true
}

private fun onSelectedIndexChange(state: MutableIntState, index: Int) {
    setSelectedIndex(state, index)
}

private fun compactEnterOffset(fullHeight: Int): Int {
    return fullHeight
}

private fun setPendingRunnable(state: MutableState<Runnable?>, runnable: Runnable?) {
    state.value = runnable
}

fun accessSetOverlayShown(state: MutableState<Boolean>, shown: Boolean) {
    setOverlayShown(state, shown)
}

/**
 * The result is linear interpolation: fraction 0 gives start and 1 gives stop, for example
 * lerp(10, 20, 0.25) = 7.5 + 5 = 12.5. The fraction is not clamped, so values outside 0..1
 * extrapolate.
 */
private fun lerp(start: Float, stop: Float, fraction: Float): Float {
    return (1 - fraction) * start + fraction * stop
}

private fun readBooleanState(state: MutableState<Boolean>): Boolean {
    return state.value
}

@Composable
private fun RecomposeContentProgressView(
    modifier: Modifier,
    mediaController: MediaController,
    adController: AdController?,
    currentPlayTime: String,
    currentProgress: Float,
    bufferedPosition: Float,
    duration: Long,
    titleTextStyle: TextStyle,
    timeTextStyle: TextStyle,
    onSeekTo: (Long) -> Unit,
    onUserSeekStateChanged: (Boolean) -> Unit,
    isFeaturedClip: Boolean,
    isKeepInBetweenAd: Boolean,
) {
    // All arguments are passed through in the same order.
    ContentProgressView(
        modifier,
        mediaController,
        adController,
        currentPlayTime,
        currentProgress,
        bufferedPosition,
        duration,
        titleTextStyle,
        timeTextStyle,
        onSeekTo,
        onUserSeekStateChanged,
        isFeaturedClip,
        isKeepInBetweenAd,
    )
}

private fun compactExitOffset(fullHeight: Int): Int {
    return fullHeight
}

private fun DisposableEffectScope.disposeGestureHandler(
    handler: Handler,
    state: MutableState<Runnable?>,
): DisposableEffectResult {
    // The runnable is read when disposal happens, not when the effect is created, so whichever
    // runnable is pending at that moment is removed. A null value skips removal, and the state
    // itself is left unchanged.
    return onDispose {
        getPendingRunnable(state)?.let { handler.removeCallbacks(it) }
    }
}

fun accessIsOverlayShown(state: MutableState<Boolean>): Boolean {
    return isOverlayShown(state)
}

// Uses the container's own size when it is laid out, else the host view's size.
private fun applyContainerSize(layout: PlayerViewLayout) {
    // takeIf turns a zero width (a container not yet laid out) into null, which selects the host's
    // width instead. For example, a container width of 0 with a host width of 1080 gives 1080.
    val width = layout.container.width.takeIf { it > 0 } ?: layout.hostView.width
    val height = layout.container.height.takeIf { it > 0 } ?: layout.hostView.height
    // If both sources still report zero in either dimension, no resize happens.
    if (width > 0 && height > 0) {
        resizeViewGroup(layout.container, width, height)
    }
}
