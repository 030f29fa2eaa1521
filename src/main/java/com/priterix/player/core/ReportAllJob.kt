/*
 * Runs two reporting actions at once on Dispatchers.Default and suspends until both finish. If one
 * fails, coroutineScope cancels the other and rethrows.
 */
package com.priterix.player.core

import androidx.media3.common.Tracks
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

internal class ReportAllJob(
    private val core: PlayerCore,
    private val tracks: Tracks,
    private val timeMs: Long,
    private val bufferingMs: Long,
    private val elapsedMs: Long,
    private val lengthMs: Long
) {

    suspend operator fun invoke() = coroutineScope {
        listOf(
            async(Dispatchers.Default) {
                LogBufferingAction(core).invoke()
            },
            async(Dispatchers.Default) {
                // Only this action gets the tracks and timing values; the first uses the core
                // alone.
                LogBufferingMetrics(core, tracks, timeMs, bufferingMs, elapsedMs, lengthMs).invoke()
            }
        ).awaitAll()
    }
}
