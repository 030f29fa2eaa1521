/*
 * Scrolls a plain scrollable container down by 350 pixels in a 200 ms ease-in animation,
 * suspending until done.
 */
package com.quarania.wvuicomponent.view.automotive

import androidx.compose.animation.core.EaseIn
import androidx.compose.animation.core.tween
import androidx.compose.foundation.gestures.animateScrollBy

suspend fun androidx.compose.foundation.ScrollState.animateDownArrowScrollState() {
    // The scroll position is clamped at its maximum, so less may be consumed.
    animateScrollBy(
        value = 350f,
        animationSpec = tween(
            durationMillis = 200,
            delayMillis = 0,
            easing = EaseIn
        )
    )
}
