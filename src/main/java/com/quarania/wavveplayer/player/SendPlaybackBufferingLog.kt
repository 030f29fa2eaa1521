/*
 * Runs three updates of the playback log info at once on the default dispatcher: manifest tracks,
 * device info and buffering info. Only when all three finish does it send the buffering log JSON
 * to the listener, if one is still set.
 */
package com.quarania.wavveplayer.player

import androidx.media3.common.Tracks
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

internal suspend fun CoroutineScope.sendPlaybackBufferingLog(
    quaraniaPlayerView: QuaraniaPlayerView,
    currentTracks: Tracks,
    isPrepared: Boolean,
    bufferDiffMs: Long
) {
    // awaitAll makes the JSON read below reflect every update. If any update throws, the exception
    // propagates and the log is not sent.
    listOf(
        async(Dispatchers.Default) {
            quaraniaPlayerView.bufferingManifestTrackListJob(currentTracks)
        },
        async(Dispatchers.Default) {
            quaraniaPlayerView.bufferingDeviceInfoJob()
        },
        async(Dispatchers.Default) {
            quaraniaPlayerView.bufferingInfoJob(isPrepared, bufferDiffMs)
        }
    ).awaitAll()

    // sendBufferingLog
    quaraniaPlayerView.playbackLogListener.get()
        ?.sendBufferingLog(quaraniaPlayerView.playbackLogInfoManager.getBufferingLogJson())
}
