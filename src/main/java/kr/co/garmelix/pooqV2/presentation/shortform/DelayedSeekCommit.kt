/*
 * With a seek target present, waits 3000 ms, writes that target into position, then clears it.
 */
package kr.co.garmelix.pooqV2.presentation.shortform

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

private class DelayedSeekCommit(
    private val seek: MutableState<Long?>,
    private val position: MutableLongState,
) {
    suspend operator fun invoke() {
        val target = readLongState(seek) ?: return
        // The target was read before this wait, so later seek changes are ignored.
        delay(3000L)
        writeLongValue(position, target)
        setLongState(seek, null)
    }
}
