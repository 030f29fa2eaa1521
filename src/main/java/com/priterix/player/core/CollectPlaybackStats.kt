/*
 * Fans out five diagnostic steps as concurrent coroutines on the default dispatcher, each writing
 * into the shared core.logger, then waits for all of them before handing the logger's error-event
 * JSON to the stats listener. The steps run in no fixed order among themselves, so none may rely
 * on another's update.
 */
package com.priterix.player.core

import androidx.media3.common.Tracks
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

/**
 * Action that performs multiple diagnostic updates in parallel and then
 * passes the logger's result to the stats listener.
 */
internal class CollectPlaybackStats(
    private val core: PlayerCore,
    private val tracks: Tracks?,
    private val position: Long,
    private val videoBitrate: Long,
    private val bufferedPosition: Long,
    private val totalBufferedDuration: Long,
    private val state: Int
) {
    suspend fun invoke(scope: CoroutineScope) {
        listOf(
            scope.async(Dispatchers.Default) { CollectTrackLists(core,tracks).invoke() },
            scope.async(Dispatchers.Default) { LogErrorAction(core).invoke() },
            scope.async(Dispatchers.Default) { LogErrorDetailAction(core).invoke() },
            scope.async(Dispatchers.Default) {
                LogPlaybackMetrics(
                    core = core,
                    tracks = tracks,
                    position = position,
                    bitrate = videoBitrate,
                    bufferedPosition = bufferedPosition,
                    totalBufferedDuration = totalBufferedDuration
                ).invoke()
            },
            scope.async(Dispatchers.Default) { LogStateAction(core,state).invoke()
            }

        ).awaitAll()

        // Runs only after every step has finished; if any step throws, awaitAll rethrows and
        // nothing is reported. With no listener the JSON is never built.
        core.statsListener?.reportError(core.logger.buildErrorEventJson())
    }
}
