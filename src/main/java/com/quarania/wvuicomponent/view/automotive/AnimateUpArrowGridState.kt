/*
 * Scrolls a lazy grid up by 350 pixels in a 200 ms ease-in animation, suspending the calling
 * coroutine until it finishes.
 */
package com.quarania.wvuicomponent.view.automotive

import androidx.compose.animation.core.EaseIn
import androidx.compose.animation.core.tween
import androidx.compose.foundation.gestures.animateScrollBy

suspend fun androidx.compose.foundation.lazy.grid.LazyGridState.animateUpArrowGridState() {
    // A negative value moves toward the start; the grid consumes less near its first row.
    animateScrollBy(
        value = -350f,
        animationSpec = tween(
            durationMillis = 200,
            delayMillis = 0,
            easing = EaseIn
        )
    )
}
