/*
 * Turns horizontal drags into index callbacks: the start calls the begin hook, then the start x
 * and each later x go through toIndex to onSwipe, and an end or cancel calls the release hook.
 * Each callback is read from its State at event time, so the newest lambda runs without restarting
 * the detector.
 */
package kr.co.garmelix.pooqV2.presentation.shortform

import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope

internal suspend fun ShortFormDragCoroutine(
    scope: PointerInputScope,
    enabled: State<Boolean>,
    onDragBegin: State<() -> Unit>,
    onSwipe: State<(Int) -> Unit>,
    toIndex: (Float) -> Int,
    onRelease: State<() -> Unit>,
) {
    // Whether the current drag started while enabled; later callbacks only act on such a drag.
    var active = false
    scope.detectHorizontalDragGestures(
        onDragStart = { offset: Offset ->
            active = enabled.value
            if (active) {
                onDragBegin.value()
                // The index under the first touch is reported at once, before any movement
                // arrives.
                onSwipe.value(toIndex(offset.x))
            }
        },
        onDragEnd = {
            if (active) onRelease.value()
        },
        onDragCancel = {
            if (active) onRelease.value()
        },
        onHorizontalDrag = { change: PointerInputChange, _ ->
            if (active) {
                // Consuming the change marks this movement as handled for other pointer handlers.
                change.consume()
                onSwipe.value(toIndex(change.position.x))
            }
        },
    )
}
