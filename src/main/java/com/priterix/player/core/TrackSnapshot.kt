/*
 * Runs three track-change jobs concurrently on the default dispatcher as children of the caller's
 * scope and waits for all of them. Then it passes core.logger's data to the stats listener if one
 * is set.
 */
package com.priterix.player.core

import androidx.media3.common.Tracks
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

internal class TrackSnapshot(
    private val core: PlayerCore,
    private val tracks: Tracks,
    private val timestamp: Long,
) {
    // Runs the track-change jobs in parallel, then reports the collected log data
    suspend operator fun invoke(scope: CoroutineScope) {
        scope.apply {
            listOf(
                async(Dispatchers.Default) { NotifyTracksChangedJob(core, tracks).execute() },
                async(Dispatchers.Default) { LogBufferingJob(core).execute() },
                async(Dispatchers.Default) { LogStateJob(core, timestamp).execute() },
            ).awaitAll()
            core.statsListener?.reportAbr(core.logger.getData())
        }
    }

}
