/*
 * After a 100 ms pause, runs the current idle callback only if still visible and the shared ref
 * shows no press.
 */
package kr.co.garmelix.pooqV2.presentation.shortform

import androidx.compose.runtime.State
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay

private class DelayedInvokeIfIdle(
    private val visible: State<Boolean>,
    private val pressing: Ref.BooleanRef,
    private val onIdle: State<() -> Unit>,
) {
    suspend operator fun invoke() {
        delay(100L)
        if (visible.value && !pressing.element) onIdle.value()
    }
}
