/*
 * Gathers one ABR log event for a set of tracks. Five jobs write into the shared core logger on
 * background threads, and the merged event is read only after all of them finish. The jobs have no
 * fixed order among themselves.
 */
package com.priterix.player.core

import androidx.media3.common.Tracks
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

internal class LoadAllJob(
    private val core: PlayerCore,
    private val tracks: Tracks,
    private val timeMs: Long,
    private val bufferingMs: Long,
    private val elapsedMs: Long,
    private val lengthMs: Long
) {
    // Runs the ABR logging tasks in parallel, then hands the collected event to the listener.
    suspend operator fun invoke() = coroutineScope {
        val tasks = listOf(
            async(Dispatchers.Default) { NotifyTracksLoadedJob(core, tracks).invoke() },
            async(Dispatchers.Default) { LogAbrStartJob(core).invoke() },
            async(Dispatchers.Default) { LogAbrEndJob(core).invoke() },
            async(Dispatchers.Default) {
                LogBitrateJob(core, tracks, timeMs, bufferingMs, elapsedMs, lengthMs).invoke()
            },
            async(Dispatchers.Default) { FlushLogJob(core).invoke() }
        )
        // If any job throws, awaitAll rethrows and the scope cancels the others, so the report
        // below is skipped.
        tasks.awaitAll()
        // With no stats listener set, the safe call also skips building the JSON.
        core.statsListener?.reportAbr(core.logger.buildAbrEventJson())
    }
}
