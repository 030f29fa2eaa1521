/*
 * Runs animateFloatStates on two float states with expected and 0f, then clears the shared
 * pendingValue. The finally block also runs when the coroutine is cancelled, so an interrupted run
 * still releases its own pending value, while the equality check leaves a newer value in place.
 */
package kr.co.garmelix.pooqV2.presentation.playback.audiomode

import androidx.compose.animation.core.TweenSpec
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState

internal class ClearJobLambda(
    private val expected: Float,
    private val primary: MutableFloatState,
    private val secondary: MutableFloatState,
    private val animationSpec: TweenSpec<Float>,
    private val pendingValue: MutableState<Float?>,
) {
    public suspend operator fun invoke() {
        try {
            animateFloatStates(
                primary,
                secondary,
                animationSpec,
                expected,
                0f,
            )
        } finally {
            // Only clear the pending value if no newer one replaced it meanwhile.
            if (pendingValue.value == expected) {
                pendingValue.value = null
            }
        }
    }
}
