/*
 * Draws the audio-mode skip-opening button and holds small helpers for a two-anchor drag panel.
 * Tapping the button springs its scale down to 0.78 and back while the click is forwarded at once.
 * Drag deltas either go to dragSettle or move anchor1 alone. On release, onDragRelease picks the
 * upper or lower target from the drag sign and runs one tween job that drives anchor2 there,
 * tracked through the target and job states. The remaining functions are thin state readers,
 * writers and callback forwarders.
 */
@file:JvmName("AudioModeScreenKt")

package kr.co.garmelix.pooqV2.presentation.playback.audiomode

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quarania.wvuicomponent.extension.clickableWithNoEffect
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kr.co.garmelix.pooqV2.R

/**
 * The outer Box takes the caller's modifier, so placement stays apart from the inner scale. That
 * scale shrinks the background and padding along with the text.
 */
@Composable
private fun AudioModeOpeningSkipButton(modifier: Modifier = Modifier, onClick: () -> Unit) {
    // Jobs launched from this scope are cancelled when the button leaves composition, which stops
    // any press animation still running.
    val scope = rememberCoroutineScope()
    // Scale of the button, animated on click
    val state = remember { Animatable(1.0f) }
    Box(modifier = modifier) {
        Box(
            modifier = Modifier
                .scale(state.value)
                .wrapContentSize()
                .background(Color.White, RoundedCornerShape(8.dp))
                .padding(start = 16.dp, top = 10.dp, end = 16.dp, bottom = 10.dp)
                .clickableWithNoEffect { onSkipClick(scope, onClick, state) },
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = stringResource(R.string.skip_opening),
                style = TextStyle(
                    color = Color.Black,
                    fontSize = 12.sp,
                    fontWeight = FontWeight(400),
                    textAlign = TextAlign.Center,
                    lineHeight = 18.sp
                )
            )
        }
    }
}

private fun readList(st: State<List<String>>): List<String> = st.value

private fun applyDragDelta(
    dragEnabled: Boolean,
    anchor1: MutableFloatState,
    upperTarget: Float,
    anchor2: MutableFloatState,
    lowerTarget: Float,
    delta: Float
) {
    // With dragging off, only anchor1 moves, and it is clamped at zero. For example, 5 plus a
    // delta of -8 gives 0, not -3.
    if (dragEnabled) {
        dragSettle(anchor1, upperTarget, anchor2, lowerTarget, delta)
    } else {
        anchor1.floatValue = (anchor1.floatValue + delta).coerceAtLeast(0.0f)
    }
}

/**
 * A public wrapper so the nullable float state can be written through setFloatState2.
 */
fun updateFloatState(p0: MutableState<Float?>, p1: Float?) {
    setFloatState2(p0, p1)
}

private fun invokePrimaryAction(p: AudioModeCallbacks) {
    p.onPrimaryAction()
}

// Plays the press animation without waiting for it, then forwards the click.
private fun onSkipClick(scope: CoroutineScope, clickCallback: () -> Unit, anim: Animatable<Float, AnimationVector1D>) {
    // launch returns at once, so clickCallback runs in the same frame as the press rather than
    // after the animation.
    scope.launch {
        // A damping ratio of 0.5 makes the press bounce. animateTo suspends until it settles, so
        // the return to full size starts only afterwards.
        anim.animateTo(0.78f, spring(dampingRatio = 0.5f, stiffness = 80.0f))
        // Critically damped, so it returns without overshoot and stops once within 0.02 of 1.0.
        anim.animateTo(1.0f, spring(dampingRatio = 1.0f, stiffness = 220.0f, visibilityThreshold = 0.02f))
    }
    clickCallback.invoke()
}

private fun readString(st: State<String>): String = st.value

// Starts an animation toward the upper target when dragging up, or the lower target when dragging down,
// and returns the consumed part of the delta.
private fun onDragRelease(
    anchor1: MutableFloatState,
    anchor2: MutableFloatState,
    upperTarget: Float,
    lowerTarget: Float,
    scope: CoroutineScope,
    estState: MutableState<Float?>,
    jobState: MutableState<Job?>,
    decaySpec: TweenSpec<Float>,
    triggerDp: Float,
    allowed: Boolean
): Float {
    if (!allowed) {
        return 0.0f
    }
    // An upward drag (negative) aims at upperTarget, and a downward drag aims at lowerTarget. For
    // example, with anchor2 = 120, upperTarget = 300 and triggerDp = -4, the target is 300. With
    // anchor2 = 500, lowerTarget = 200 and triggerDp = 6, it is 200. A zero delta gives null.
    val peekTarget = if (triggerDp < 0.0f && (anchor1.floatValue > 0.0f || anchor2.floatValue < upperTarget)) {
        upperTarget
    } else if (triggerDp > 0.0f && anchor2.floatValue > lowerTarget) {
        lowerTarget
    } else {
        null
    }
    if (peekTarget == null) {
        return 0.0f
    }
    // If a live job is already heading to the same target, the delta is reported as consumed
    // without restarting the tween.
    if (readFloatState(estState) == peekTarget) {
        val jobStatus = readJobState(jobState)
        if (jobStatus != null && jobStatus.isActive) {
            return triggerDp
        }
    }
    // The old job is cancelled first, so only one animation writes anchor2 at a time.
    readJobState(jobState)?.cancel()
    setStateValue(estState, peekTarget)
    val targetJob = scope.launch {
        animate(anchor2.floatValue, peekTarget, animationSpec = decaySpec) { value, _ ->
            anchor2.floatValue = value
        }
        // This runs only when the tween completes. Clearing estState lets a later drag toward the
        // same target start a fresh animation.
        anchor1.floatValue = 0.0f
        setStateValue(estState, null)
    }
    writeJobState(jobState, targetJob)
    return triggerDp
}

/**
 * A public wrapper that passes the event to writeScreenState.
 */
fun updateScreenState(handler: MutableState<ScreenEvent>, event: ScreenEvent) {
    writeScreenState(handler, event)
}

private fun invokeSecondaryAction(p: AudioModeCallbacks) {
    p.onSecondaryAction()
}

private fun readBoolean(st: State<Boolean>): Boolean = st.value

private fun emptyUnit() {
}

/**
 * A public wrapper for readString.
 */
fun readStringState(st: State<String>): String = readString(st)
