/*
 * While enabled, passes each tap's x through the mapper to the current sink, then signals done.
 */
package kr.co.garmelix.pooqV2.presentation.shortform

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.PointerInputScope

internal class PointerTapCollector(
    private val scope: PointerInputScope,
    private val enabled: State<Boolean>,
    private val sink: State<(Int) -> Unit>,
    private val mapper: (Float) -> Int,
    private val onDone: State<() -> Unit>,
) {
    suspend operator fun invoke() {
        // The states are read at tap time, so changes apply without restarting detection; taps
        // while disabled are ignored.
        scope.detectTapGestures(onTap = { offset ->
            if (enabled.value) {
                sink.value(mapper(offset.x))
                onDone.value()
            }
        })
    }
}
