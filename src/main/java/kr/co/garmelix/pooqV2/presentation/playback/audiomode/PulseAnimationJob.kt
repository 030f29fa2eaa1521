/*
 * Plays a short press pulse on a float Animatable supplied by the caller. The value first eases
 * down to 0.9 and then back up to 1. Each step lasts 100 ms and uses FastOutSlowInEasing.
 */
package kr.co.garmelix.pooqV2.presentation.playback.audiomode

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween

internal class PulseAnimationJob(private val animatable: Animatable<Float, AnimationVector1D>) {
    suspend operator fun invoke() {
        // animateTo suspends until this step ends, so the climb back to 1 starts only after 0.9 is
        // reached. The whole pulse takes about 200 ms.
        animatable.animateTo(0.9f, tween(durationMillis = 100, easing = FastOutSlowInEasing))
        animatable.animateTo(1f, tween(durationMillis = 100, easing = FastOutSlowInEasing))
    }

}
