/*
 * Scrolls a lazy list down by 350 pixels in a 200 ms ease-in animation, suspending until it
 * finishes.
 */
package com.quarania.wvuicomponent.view.automotive

import androidx.compose.animation.core.EaseIn
import androidx.compose.animation.core.tween
import androidx.compose.foundation.gestures.animateScrollBy

suspend fun androidx.compose.foundation.lazy.LazyListState.animateDownArrowListState() {
    // A positive value moves toward the end; the list consumes less near its last item.
    animateScrollBy(
        value = 350f,
        animationSpec = tween(
            durationMillis = 200,
            delayMillis = 0,
            easing = EaseIn
        )
    )
}
