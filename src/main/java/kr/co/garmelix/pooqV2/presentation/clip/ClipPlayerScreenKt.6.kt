/*
 * Draws a seek hint overlay for a clip player and tracks physical device rotation so that
 * orientation changes are applied only after a delay. ControllerGuideView collects the view
 * model's guide offset and visibility flows and passes them to SeekHintOverlay, which places three
 * staggered animated dots on the side that matches the seek direction. trackPhysicalRotation
 * builds a PhysicalRotationListener from the current display rotation. It shares a main-thread
 * handler, a pending runnable and the last seen orientation with updateRotationState and
 * cancelPendingRunnable. Disposing the effect disables the listener and drops any pending
 * runnable.
 */
package kr.co.garmelix.pooqV2.presentation.clip

import android.content.Context
import android.content.res.Configuration
import android.os.Handler
import android.os.Looper
import android.view.Surface
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.EaseIn
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.quarania.wavveplayer.player.MediaController
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import kr.co.garmelix.pooqV2.presentation.clip.viewmodel.ClipPlayerViewModel

@Composable
fun SeekHintOverlay(
    modifier: Modifier,
    offsetMs: Long,
    visible: Boolean,
) {
    // An offset of exactly zero draws nothing, so the overlay also skips its exit fade.
    if (offsetMs == 0L) return
    var lastOffsetMs = remember { mutableStateOf("") }
    // Negative offsets are backward seeks and sit at the start edge, while positive ones sit at
    // the end edge.
    val alignment = if (offsetMs < 0L) Alignment.CenterStart else Alignment.CenterEnd
    val isBackward = offsetMs < 0L
    // One animated value per dot, starting at 0 and kept for as long as this composable stays in
    // composition.
    val dotVisible = remember {
        List(3) {
            Animatable(0f)
        }
    }

    // Keyed on offsetMs, so each new offset cancels any running dot animations and resets every
    // dot to 0. When the overlay is hidden, the dots stay at 0.
    LaunchedEffect(offsetMs) {
        dotVisible.forEach { it.snapTo(0f) }
        if (!visible) return@LaunchedEffect

        // Backward seeks light the dots from the last one towards the first.
        dotVisible.forEachIndexed { idx, dot ->
            val displayOrder = if (isBackward) dotVisible.lastIndex - idx else idx
            launch {
                // Dots start 150 ms apart and each animates over 300 ms. For example, on a
                // backward seek dot 0 gets displayOrder 2, so it waits 300 ms, while dot 2 starts
                // at once.
                delay(displayOrder * 150L)
                dot.animateTo(1f, tween(300))
            }
        }
    }

    // Fades in over 200 ms and fades out over a slower 400 ms.
    AnimatedVisibility(
        visible = visible,
        enter = fadeIn(animationSpec = tween(200, easing = EaseIn)),
        exit = fadeOut(animationSpec = tween(400, easing = EaseIn)),
    ) {
        guideViewContent(
            modifier,
            alignment,
            offsetMs,
            lastOffsetMs,
            isBackward,
            dotVisible,
            this@AnimatedVisibility
        )
    }
}

private fun DisposableEffectScope.trackPhysicalRotation(
    context: Context,
    resumeRotation: MutableState<Boolean>,
    lastRotation: MutableState<ScreenOrientation>,
    countMs: Long,
): DisposableEffectResult {
    // Delayed runnables are posted to the main looper, so they run on the main thread.
    val handler = Handler(Looper.getMainLooper())
    val display = context.findActivity()?.windowManager?.defaultDisplay
    // If there is no activity or display, rotation 0 is assumed.
    val displayRotation = display?.rotation ?: Surface.ROTATION_0
    val orientation = context.resources.configuration.orientation
    // Whether the device's natural (rotation 0) orientation is landscape.
    val naturalLand = when (displayRotation) {
        // For example, rotation 90 with a portrait configuration means the device's natural
        // orientation is landscape.
        Surface.ROTATION_0,
        Surface.ROTATION_180,
        -> orientation == Configuration.ORIENTATION_LANDSCAPE
        Surface.ROTATION_90,
        Surface.ROTATION_270,
        -> orientation == Configuration.ORIENTATION_PORTRAIT
        else -> false
    }
    // These boxes let the listener, updateRotationState and the dispose callback share and replace
    // the pending runnable and the pending orientation.
    val resetRunnable = Ref.ObjectRef<Runnable?>()
    val last = Ref.ObjectRef<ScreenOrientation?>()
    val listener = PhysicalRotationListener(
        context = context,
        isNaturalLand = naturalLand,
        resumeRotation = resumeRotation,
        lastRotation = lastRotation,
        lastOrientation = last,
        resetRunnable = resetRunnable,
        handler = handler,
        countMs = countMs
    )
    // The listener is enabled only when it can detect orientation, but it is disabled on dispose
    // either way.
    if (listener.canDetectOrientation()) {
        listener.enable()
    }
    return onDispose {
        listener.disable()
        cancelPendingRunnable(resetRunnable, handler, last)
    }
}

private fun noOpUnit() = Unit

private fun currentPositionOf(viewModel: ClipPlayerViewModel): Double =
    viewModel.positionFlow.value.toDouble()

private fun noOpUnit2() = Unit

@Composable
private fun ControllerGuideView(
    modifier: Modifier,
    viewModel: ClipPlayerViewModel
) {
    val guideTimeMs by viewModel.guideTimeFlow.collectAsStateWithLifecycle()
    val showGuide by viewModel.showGuideFlow.collectAsStateWithLifecycle()
    SeekHintOverlay(
        modifier = modifier,
        offsetMs = guideTimeMs,
        visible = showGuide,
    )
}

private fun cancelPendingRunnable(
    resetRunnable: Ref.ObjectRef<Runnable?>,
    handler: Handler,
    lastOrientation: Ref.ObjectRef<ScreenOrientation?>
) {
    // Removes the queued runnable, then clears both refs so that the next update schedules afresh.
    resetRunnable.element?.let(handler::removeCallbacks)
    resetRunnable.element = null
    lastOrientation.element = null
}

/**
 * A null play id becomes an empty string.
 */
private fun getPlayIdOrEmpty(player: MediaController): String = player.getPlayId() ?: ""

private fun negate(value: Int): Int = value.unaryMinus()

// Schedules the orientation change to be applied after countMs unless the same one is already pending.
private fun updateRotationState(
    resumeRotation: MutableState<Boolean>,
    lastRotation: MutableState<ScreenOrientation>,
    lastOrientation: Ref.ObjectRef<ScreenOrientation?>,
    resetRunnable: Ref.ObjectRef<Runnable?>,
    handler: Handler,
    countMs: Long,
    default: ScreenOrientation
) {
    when {
        // Rotation is resumed and the target orientation is already applied, so any pending change
        // is dropped.
        resumeRotation.value && lastRotation.value == default -> {
            cancelPendingRunnable(resetRunnable, handler, lastOrientation)
        }
        // A new timer is started only for a different orientation or when nothing is pending.
        // Repeats of the pending orientation leave its timer running, so the delay is not pushed
        // back.
        lastOrientation.element != default || resetRunnable.element == null -> {
            resetRunnable.element?.let(handler::removeCallbacks)
            lastOrientation.element = default
            val runnable = Runnable {
                resetSelection(
                    lastOrientation,
                    default,
                    lastRotation,
                    resumeRotation,
                    resetRunnable
                )
            }
            // After countMs, the runnable applies the new orientation through resetSelection.
            handler.postDelayed(runnable, countMs)
            // Stored so that a later update or the dispose callback can remove it.
            resetRunnable.element = runnable
        }
    }
}
