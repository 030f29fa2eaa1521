/*
 * Private helpers for the audio-mode playback screen: a time label that follows a seek thumb, a
 * paired float animation, small callback adapters, and the portrait layout wrapper.
 * animateFloatStates runs one 0-to-1 tween and hands each frame to applyAnimationFraction, which
 * moves both states linearly from their captured start values, so they finish together.
 * AudioModePortraitContent only fills the space and forwards its arguments to the body.
 */
package kr.co.garmelix.pooqV2.presentation.playback.audiomode

import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.animate
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quarania.wvuicomponent.resource.color.WDSColors

/**
 * Asks the view model to show the sleep-mode content.
 */
private fun onSleepModeClick(model: AudioModeViewModel) {
    model.showContent(ContentType2.SLEEP_MODE)
}

@Composable
private fun AudioModeSeekPreviewLabel(
    progressFraction: Float,
    durationMs: Long,
    trackWidth: Dp,
    thumbWidth: Dp,
    labelHeight: Dp,
    labelSpacing: Dp,
) {
    // Horizontal center of the thumb along the track
    val thumbCenterX = (trackWidth - thumbWidth) * progressFraction + thumbWidth / 2
    val density = LocalDensity.current
    // The label width starts as a 59dp estimate in pixels; once onSizeChanged reports the measured
    // width, the state changes and the label is re-centered on the next pass.
    var labelWidth by remember { mutableStateOf(with(density) { 59.dp.roundToPx() }) }
    // Example: track 300dp, thumb 20dp and fraction 0.5 give a thumb center of 150dp, so the 59dp
    // label starts about 29.5dp left of it.
    val offsetX = with(density) { thumbCenterX.roundToPx() } - labelWidth / 2
    // The negative offset lifts the label above its anchor by its height plus the spacing.
    val offsetY = -with(density) { (labelHeight + labelSpacing).roundToPx() }

    // onSizeChanged sits before the height and padding modifiers, so the width it records includes
    // the horizontal padding.
    Box(
        modifier = Modifier
            .offset { IntOffset(offsetX, offsetY) }
            .onSizeChanged { labelWidth = it.width }
            .requiredHeight(labelHeight)
            .background(WDSColors.bk_trans_40, RoundedCornerShape(4.dp))
            .padding(horizontal = 8.dp, vertical = 4.dp),
        contentAlignment = Alignment.Center,
    ) {
        // The shown time is the duration scaled by the fraction, for example 600000 ms at 0.25
        // gives 150000 ms.
        Text(
            text = formatPlaybackTime((durationMs * progressFraction).toLong()),
            style = TextStyle(
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight(700),
                textAlign = TextAlign.Center,
                lineHeight = 24.sp,
            ),
        )
    }
}

/**
 * Only the value is stored, and velocity is ignored.
 */
private fun updateFloatState(state: MutableFloatState, value: Float, velocity: Float) {
    state.floatValue = value
}

private fun emptyAction() {
}

// Animates both states from their current values to the given targets
private suspend fun animateFloatStates(
    first: MutableFloatState,
    second: MutableFloatState,
    spec: TweenSpec<Float>,
    firstTarget: Float,
    secondTarget: Float,
) {
    // The start values are read once, before animating, so each frame interpolates from fixed
    // endpoints and not from values already changed by earlier frames.
    val firstStart = first.floatValue
    val secondStart = second.floatValue
    animate(0f, 1f, animationSpec = spec) { fraction, velocity ->
        applyAnimationFraction(first, firstStart, firstTarget, second, secondStart, secondTarget, fraction, velocity)
    }
}

/**
 * Adapts a Boolean callback into a no-argument call that always passes false.
 */
private fun invokeWithFalse(onChange: (Boolean) -> Unit) {
    onChange(false)
}

@Composable
private fun AudioModePortraitContent(
    artworkState: AudioModeArtworkState,
    callbacks: AudioModeCallbacks,
    model: AudioModeViewModel,
    isPlaying: Boolean,
    isBuffering: Boolean,
    handlers: AudioModeHandlers,
    scale: Float,
) {
    // The body receives the same arguments in a different order.
    BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
        AudioModePortraitBody(handlers, scale, artworkState, isPlaying, isBuffering, callbacks, model)
    }
}

private fun applyAnimationFraction(
    first: MutableFloatState,
    firstStart: Float,
    firstTarget: Float,
    second: MutableFloatState,
    secondStart: Float,
    secondTarget: Float,
    fraction: Float,
    velocity: Float,
) {
    // Example: start 0, target 10 and fraction 0.3 give 3; at fraction 1 the state lands exactly
    // on its target.
    first.floatValue = firstStart + (firstTarget - firstStart) * fraction
    second.floatValue = secondStart + (secondTarget - secondStart) * fraction
}

/**
 * Same adapter as invokeWithFalse, but it always passes true.
 */
private fun invokeWithTrue(onChange: (Boolean) -> Unit) {
    onChange(true)
}
