/*
 * Once a set seek flag is seen, waits one frame and then turns swipe off; an unset flag leaves
 * everything untouched.
 */
package kr.co.garmelix.pooqV2.presentation.shortform

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.withFrameNanos

private class FrameFlagReset(
    private val flag: MutableState<Boolean>,
    private val swipe: MutableState<Boolean>,
) {
    suspend operator fun invoke() {
        if (!readBooleanState(flag)) return
        withFrameNanos { }
        writeBooleanState(swipe, false)
    }
}
