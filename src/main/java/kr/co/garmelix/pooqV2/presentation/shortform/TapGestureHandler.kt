/*
 * Detects taps on the given pointer scope and calls onTap for each one; the call suspends while
 * detection runs.
 */
package kr.co.garmelix.pooqV2.presentation.shortform

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

private class TapGestureHandler(private val onTap: () -> Unit) {
    suspend operator fun invoke(scope: PointerInputScope) {
        scope.detectTapGestures(onTap = { onTap() })
    }
}
