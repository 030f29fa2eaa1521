/*
 * Returns playback tracking to its start: position becomes zero, and both the seek target and the
 * pending value are cleared to null.
 */
package kr.co.garmelix.pooqV2.presentation.shortform

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState

private class ResetPlaybackState(
    private val position: MutableLongState,
    private val seek: MutableState<Long?>,
    private val pending: MutableState<Long?>,
) {
    suspend operator fun invoke() {
        writeLongValue(position, 0L)
        setLongState(seek, null)
        setLongState(pending, null)
    }
}
