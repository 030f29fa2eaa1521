/*
 * Float-state animations of the audio-mode sheets: one state or two together tweened to targets,
 * and the settle step after a drag that expands the sheet or springs it back. AnimateVolumeLambda
 * and ClearJobLambda run them.
 */
package kr.co.garmelix.pooqV2.presentation.playback.audiomode

import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.animate
import androidx.compose.runtime.MutableFloatState

/**
 * animate starts from the state's current value and suspends until the tween reaches target or the
 * calling coroutine is cancelled. Each frame's value and velocity go to updateFloatState.
 */
internal suspend fun animateFloatState(state: MutableFloatState, spec: TweenSpec<Float>, target: Float) {
    animate(state.floatValue, target, animationSpec = spec) { value, velocity ->
        updateFloatState(state, value, velocity)
    }
}

/**
 * Only the value is stored, and velocity is ignored.
 */
internal fun updateFloatState(state: MutableFloatState, value: Float, velocity: Float) {
    state.floatValue = value
}

// Animates both states from their current values to the given targets
internal suspend fun animateFloatStates(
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

internal fun applyAnimationFraction(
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

// Animates the states to their resting place after a drag, expanding when flung or pulled far enough.
internal suspend fun settleFloats(
    surplusState: MutableFloatState,
    controlState: MutableFloatState,
    velocityThreshold: Float,
    contentHeightPx: Float,
    limitH: Float,
    onExpanded: () -> Unit,
    controlHeightPx: Float,
    spec: TweenSpec<Float>,
    velocityY: Float,
) {
    // surplusH is how far the surplus exceeds the control height, floored at zero. It picks
    // between the two fast-fling cases.
    val surplusH = (surplusState.floatValue - controlState.floatValue).coerceAtLeast(0f)
    val isFlickingUp = velocityY < -velocityThreshold && surplusH < contentHeightPx * 0.5f
    val isFlickingDown = velocityY > velocityThreshold && surplusH >= contentHeightPx * 0.5f
    val isOverLimit = controlState.floatValue > limitH
    // Order matters: an over-limit control height expands even when the velocity would count as
    // flicking down. onExpanded runs only after animateFloatState returns.
    when {
        isFlickingUp || isOverLimit -> {
            animateFloatState(controlState, spec, contentHeightPx)
            onExpanded()
        }
        isFlickingDown -> {
            animateFloatStates(surplusState, controlState, spec, controlHeightPx, 0f)
        }
        else -> {
            // halfCtrl is the midpoint between controlHeightPx and contentHeightPx. With 200 and
            // 600 it is 400, so a surplus of 450, or a fast negative velocity, settles at 600;
            // otherwise it settles at 200.
            val halfCtrl = (contentHeightPx - controlHeightPx) / 2f + controlHeightPx
            val target = if (surplusState.floatValue >= halfCtrl || velocityY < -velocityThreshold) {
                contentHeightPx
            } else {
                controlHeightPx
            }
            animateFloatStates(surplusState, controlState, spec, target, 0f)
        }
    }
}
