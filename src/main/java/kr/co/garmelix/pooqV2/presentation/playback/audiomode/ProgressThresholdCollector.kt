/*
 * Calls onThreshold for each emitted (position, duration) pair that lies near the end: with
 * duration 100, every position from 94 on fires. It stays silent when disabled, when finished, or
 * when the duration is zero or negative.
 */
package kr.co.garmelix.pooqV2.presentation.playback.audiomode

import kotlinx.coroutines.flow.FlowCollector

internal class ProgressThresholdCollector(
    private val enabled: Boolean,
    private val finished: Boolean,
    private val onThreshold: () -> Unit,
) : FlowCollector<Pair<Int, Int>> {
    public override suspend fun emit(
        value: Pair<Int, Int>,
    ) {
        val current = value.first
        val duration = value.second
        // Fires once the current position is within 6 of the known duration.
        if (enabled && !finished && duration > 0 && current >= duration - 6) {
            onThreshold()
        }
    }
}
