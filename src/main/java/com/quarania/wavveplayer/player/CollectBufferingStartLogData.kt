/*
 * Runs the two buffering log steps concurrently on the Default dispatcher and suspends until both
 * finish: one captures the bitrate stats and the other updates the media info.
 */
package com.quarania.wavveplayer.player

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

internal suspend fun CoroutineScope.collectBufferingStartLogData(
    currentPosition: Long,
    videoOutputBitrate: Long,
    audioOutputBitrate: Long,
    bufferedPosition: Long,
    totalBufferDuration: Long,
    quaraniaPlayerView: QuaraniaPlayerView
) {
    // The two jobs run in no fixed order, so neither may rely on the other having run first.
    // awaitAll rethrows the first failure, and that failure also cancels the calling scope.
    listOf(
        async(Dispatchers.Default) {
            quaraniaPlayerView.captureBufferingBitrateStats()
        },
        async(Dispatchers.Default) {
            quaraniaPlayerView.updateBufferingPlaybackLogInfo(
                currentPosition = currentPosition,
                videoOutputBitrate = videoOutputBitrate,
                audioOutputBitrate = audioOutputBitrate,
                bufferedPosition = bufferedPosition,
                totalBufferDuration = totalBufferDuration,
            )
        }
    ).awaitAll()
}
