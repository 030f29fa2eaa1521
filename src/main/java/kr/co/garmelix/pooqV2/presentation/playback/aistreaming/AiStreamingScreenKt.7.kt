/*
 * Private Compose helpers for an AI streaming playback screen. They cover drawing the seek track,
 * tying a MediaController to a PlayerSession for the lifetime of an effect, and building the
 * QuaraniaVideoView whose callbacks feed the view model. The rest handle ten-second seeks,
 * cutout-aware bottom padding, a horizontal row layout for bottom actions, and the rule for
 * whether playback continues in the background. Shared state is passed in as MutableState or
 * MutableIntState holders owned by the caller, so these helpers write results back rather than
 * returning them.
 */
package kr.co.garmelix.pooqV2.presentation.playback.aistreaming

import android.app.KeyguardManager
import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SliderPositions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.quarania.wavveplayer.player.MediaController
import com.quarania.wavveplayer.player.PlayerUsageMode
import com.quarania.wavveplayer.player.QuaraniaVideoView
import com.quarania.wvuicomponent.resource.PainterStateList
import kr.co.garmelix.pooqV2.presentation.clip.component.ClipIconButton

// Seek bar track: a translucent full-width bar with the played part drawn over it.
@Composable
private fun AiStreamingSeekBarTrack(
    progress: Float,
    trackWidth: MutableIntState,
    positions: SliderPositions,
) {
    // onSizeChanged writes the canvas pixel width into the caller-owned trackWidth on every size
    // change, so the caller always holds the current track width.
    Canvas(
        modifier = Modifier
            .fillMaxSize()
            .onSizeChanged { trackWidth.intValue = it.width },
    ) {
        val trackHeight = 4.dp.toPx()
        val cornerRadius = CornerRadius(8.dp.toPx())
        // Centres the 4 dp track vertically. For example, a 24 px tall canvas with an 8 px track
        // (density 2) gives top = 8.
        val top = (size.height - trackHeight) / 2f
        // The played width scales linearly with progress. For example, a 300 px track at progress
        // 0.25 draws 75 px.
        val progressWidth = size.width * progress
        drawRoundRect(
            color = Color.White.copy(alpha = 0.2f),
            topLeft = Offset(0f, top),
            size = Size(size.width, trackHeight),
            cornerRadius = cornerRadius,
        )
        // With zero or negative progress only the translucent background bar is drawn.
        if (progressWidth > 0f) {
            drawRoundRect(
                brush = seekProgressBrush,
                topLeft = Offset(0f, top),
                size = Size(progressWidth, trackHeight),
                cornerRadius = cornerRadius,
            )
        }
    }
}

/**
 * Attach happens when the effect enters, and onDispose detaches the same controller instance, so
 * each attach is paired with exactly one detach.
 */
private fun DisposableEffectScope.bindController(
    session: PlayerSession,
    controller: MediaController,
): DisposableEffectResult {
    session.attach(controller)
    return onDispose { session.detach(controller) }
}

private fun createVideoView(
    controller: MediaController,
    viewModel: State<AiStreamingViewModel>,
    positionMs: MutableState<Long>,
    context: Context,
): QuaraniaVideoView {
    val view = QuaraniaVideoView(context, true, null, 0, PlayerUsageMode.SINGLE)
    view.setSystemMediaControlEnabled(true)
    view.setMediaController(controller)
    // The first callback reads viewModel.value each time it fires. The bound references
    // (viewModel.value::…) capture the view model present when the view is created. The fourth
    // callback only resets positionMs to 0.
    view.setVideoCallback(
        VideoCallback(
            { viewModel.value.onPlaybackStarted() },
            viewModel.value::onPlayWhenReadyChanged,
            viewModel.value::onTimelineChanged,
            { positionMs.value = 0L },
            viewModel.value::onScriptedPauseRequested,
            viewModel.value::onPlayerError,
        ),
    )
    return view
}

/**
 * Seeks 10000 ms back, then reports a user interaction. seekForward does the same with +10000 ms.
 */
private fun seekBackward(actions: AiStreamingActions) {
    actions.seekBy(-10000L)
    actions.onInteraction()
}

private fun seekForward(actions: AiStreamingActions) {
    actions.seekBy(10000L)
    actions.onInteraction()
}

@Composable
private fun AnimatedVisibilityScope.AiStreamingControlsOverlay(
    uiState: AiStreamingUiState,
    actions: AiStreamingActions,
    controlsVisible: MutableState<Boolean>,
) {
    // Forwards each visibility change reported by AiStreamingControls into the caller's
    // controlsVisible state.
    AiStreamingControls(uiState, actions) { controlsVisible.value = it }
}

/**
 * composed gives each use site its own remembered state keyed to the current View. The IntArray(2)
 * is a reused buffer for the view's screen location. observeCutoutPadding is set up inside the
 * DisposableEffect, and trackBottomEdge runs on every layout pass. The pixel value in
 * cutoutPadding becomes bottom padding in dp.
 */
private fun Modifier.aiStreamingControllerCutoutPadding(): Modifier = composed {
    val view = LocalView.current
    val density = LocalDensity.current
    val bottomOffset = remember(view) { mutableFloatStateOf(0f) }
    val cutoutPadding = remember(view) { mutableIntStateOf(0) }
    val location = remember(view) { IntArray(2) }
    DisposableEffect(view) {
        observeCutoutPadding(view, location, bottomOffset, cutoutPadding, this)
    }
    onGloballyPositioned { trackBottomEdge(bottomOffset, view, location, cutoutPadding, it) }
        .padding(bottom = with(density) { cutoutPadding.intValue.toDp() })
}

@Composable
private fun AiStreamingBottomActions(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    // The policy is remembered once and lays children out in a single row. Width is the sum of
    // child widths and height is the tallest child, both clamped to the constraints. Each child is
    // vertically centred. For example, children of 40x20 and 60x30 give a 100x30 row, with the
    // first child at y = 5.
    val measurePolicy = remember {
        MeasurePolicy { measurables, constraints ->
            val looseConstraints = constraints.copy(minWidth = 0, minHeight = 0)
            val placeables = measurables.map { it.measure(looseConstraints) }
            val width = constraints.constrainWidth(placeables.sumOf { it.width })
            // With no children the height falls back to 0.
            val height = constraints.constrainHeight(placeables.maxOfOrNull { it.height } ?: 0)
            layout(width, height) {
                var x = 0
                placeables.forEach { placeable ->
                    placeable.placeRelative(x, (height - placeable.height) / 2)
                    x += placeable.width
                }
            }
        }
    }
    Layout(
        content = content,
        modifier = modifier,
        measurePolicy = measurePolicy,
    )
}

// Playback continues while resumed, while started if the UI state allows it, or behind a locked keyguard.
private fun shouldKeepPlaying(
    owner: LifecycleOwner,
    viewModel: AiStreamingViewModel,
    keyguardManager: KeyguardManager?,
): Boolean =
    owner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) ||
        owner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED) &&
        viewModel.uiState.value.isBackgroundPlaybackAllowed() ||
        owner.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED) &&
        keyguardManager != null && keyguardManager.isKeyguardLocked

@Composable
fun AiStreamingControlButton(
    iconRes: Int,
    description: String,
    modifier: Modifier,
    onClick: () -> Unit,
) {
    // The description is attached through semantics for accessibility, and the single icon painter
    // is wrapped in a PainterStateList.
    ClipIconButton(
        modifier.semantics { applyContentDescription(description, this) },
        PainterStateList(painterResource(iconRes)),
        onClick,
    )
}
