/*
 * Settles the progress value once a gesture ends. When animate is set, all the work goes to
 * settleFloats. Otherwise progress animates either to restValue, with onFinished called
 * afterwards, or back to 0f.
 */
package kr.co.garmelix.pooqV2.presentation.playback.audiomode

import androidx.compose.animation.core.TweenSpec
import androidx.compose.runtime.MutableFloatState

internal class AnimateVolumeLambda(
    private val animate: Boolean,
    private val progress: MutableFloatState,
    private val threshold: Float,
    private val limit: Float,
    private val restValue: Float,
    private val onFinished: () -> Unit,
    private val position: MutableFloatState,
    private val settleValue: Float,
    private val animationSpec: TweenSpec<Float>,
) {
    public suspend operator fun invoke(value: Float) {
        if (animate) {
            settleFloats(
                position,
                progress,
                limit,
                restValue,
                threshold,
                onFinished,
                settleValue,
                animationSpec,
                value,
            )
        } else {
            // Either check alone is enough to commit: with threshold 0.5 and progress 0.6, it
            // commits even when value is below limit.
            if (progress.floatValue > threshold || value > limit) {
                animateFloatState(
                    progress,
                    animationSpec,
                    restValue,
                )
                // onFinished runs only after animateFloatState returns, so the callback follows the
                // animation.
                onFinished()
            } else {
                animateFloatState(
                    progress,
                    animationSpec,
                    0f,
                )
            }
        }
    }
}
