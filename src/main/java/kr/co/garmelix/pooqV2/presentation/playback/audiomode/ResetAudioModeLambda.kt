/*
 * Resets the audio-mode playback state when reset is true: it cancels any running job, drops the
 * pending value, zeroes the volume and rewinds progress. When reset is false, invoke does nothing.
 */
package kr.co.garmelix.pooqV2.presentation.playback.audiomode

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Job

internal class ResetAudioModeLambda(
    private val reset: Boolean,
    private val volume: MutableFloatState,
    private val progress: MutableFloatState,
    private val episodeProgress: Float,
    private val jobState: MutableState<Job?>,
    private val pendingValue: MutableState<Float?>,
    private val mode: MutableState<AudioModeItem>,
) {
    public suspend operator fun invoke() {
        if (reset) {
            jobState.value?.cancel()
            pendingValue.value = null
            volume.floatValue = 0f
            // EPISODE mode restores the given episodeProgress; every other mode rewinds to zero.
            progress.floatValue = if (mode.value == AudioModeItem.EPISODE) episodeProgress else 0f
        }
    }
}
