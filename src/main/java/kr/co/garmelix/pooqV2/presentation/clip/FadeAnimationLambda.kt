/*
 * Runs one staggered blink on a float Animatable: it waits index × 100 ms, animates to 1 over 200
 * ms, then back to 0 over 200 ms, both with EaseIn. For example, index 3 starts at 300 ms and ends
 * at 700 ms.
 */
package kr.co.garmelix.pooqV2.presentation.clip

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.EaseIn
import androidx.compose.animation.core.tween
import kotlinx.coroutines.delay

suspend fun Animatable<Float, AnimationVector1D>.fadeAnimation(index: Int) {
    delay((index * 100L))  // Stagger animation based on index
    // Fade in
    animateTo(
        targetValue = 1f,
        animationSpec = tween(
            durationMillis = 200,
            easing = EaseIn
        )
    )
    // Fade out
    animateTo(
        targetValue = 0f,
        animationSpec = tween(
            durationMillis = 200,
            easing = EaseIn
        )
    )
}
