/*
 * Clears the seek target once the position comes within 1500 of it; for example, target 10000 and
 * position 8600 differ by 1400, so it clears.
 */
package kr.co.garmelix.pooqV2.presentation.shortform

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import kotlin.math.abs

private class ClearSeekOnPosition(
    private val seek: MutableState<Long?>,
    private val position: MutableLongState,
) {
    suspend operator fun invoke() {
        val seekTo = readLongState(seek) ?: return
        if (abs(readLongValue(position) - seekTo) <= 1500L) {
            setLongState(seek, null)
        }
    }
}
