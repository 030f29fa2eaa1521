/*
 * Launches PointerTapCollector and ShortFormDragCoroutine as sibling coroutines on one pointer
 * input scope, sharing the same enabled flag, index mapping and callbacks.
 */
package kr.co.garmelix.pooqV2.presentation.shortform

import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal suspend fun CoroutineScope.ShortFormSwipeCoroutine(
    scope: PointerInputScope,
    enabled: State<Boolean>,
    onSwipe: State<(Int) -> Unit>,
    toIndex: (Float) -> Int,
    onRelease: State<() -> Unit>,
    onDragBegin: State<() -> Unit>,
) {
    // Each runs in its own child of the receiver, so both listen at once and this function returns
    // straight after starting them.
    launch { PointerTapCollector(scope, enabled, onSwipe, toIndex, onRelease)() }
    launch { ShortFormDragCoroutine(scope, enabled, onDragBegin, onSwipe, toIndex, onRelease) }
}
