/*
 * Reads the player's tracks, positions, buffer durations and video bitrate once, then runs the
 * parallel stats collection on those fixed values in a default-dispatcher scope. With no player
 * every number is 0 and tracks is null.
 */
package com.priterix.player.core

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Action that captures a snapshot of current player state and triggers parallel diagnostics. */
internal class SnapshotPlayerState(private val core: PlayerCore, private val state: Int) {
    suspend fun invoke() {
        val player = core.player
        val tracksSnapshot = player?.currentTracks
        val positionSnapshot = player?.currentPosition ?: 0L
        val bufferedPositionSnapshot = player?.bufferedPosition ?: 0L
        val totalBufferedDurationSnapshot = player?.totalBufferedDuration ?: 0L
        val playerVideoBitrateSnapshot = player?.videoFormat?.bitrate?.toLong() ?: 0L

        // Passing this scope makes the async steps its children, so invoke returns only once all
        // have finished.
        withContext(Dispatchers.Default) {
            CollectPlaybackStats(
                core = core,
                tracks = tracksSnapshot,
                position = positionSnapshot,
                bufferedPosition = bufferedPositionSnapshot,
                totalBufferedDuration = totalBufferedDurationSnapshot,
                videoBitrate = playerVideoBitrateSnapshot,
                state=state
            ).invoke(this)
        }
    }
}
