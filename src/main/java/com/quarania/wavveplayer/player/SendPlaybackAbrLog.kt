/*
 * Runs five ABR logging jobs at once on Dispatchers.Default in the given scope, and each one
 * writes its part into the shared playbackLogInfoManager. Only after all five finish is the
 * combined JSON read from the manager and passed to the playback log listener, so the log never
 * holds half-written data.
 */
package com.quarania.wavveplayer.player

import androidx.media3.common.Tracks
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

internal suspend fun QuaraniaPlayerView.sendPlaybackAbrLog(
    scope: CoroutineScope,
    currentTracks: Tracks,
    currentPosition: Long,
    videoOutputBitrate: Long,
    audioOutputBitrate: Long,
    bufferedPosition: Long,
    totalBufferDuration: Long
) {
    val bitrateJobList = mutableListOf<Deferred<Unit>>()

    bitrateJobList.add(
        scope.async(Dispatchers.Default) {
            abrManifestTrackListJob(currentTracks)
        }
    )

    bitrateJobList.add(
        scope.async(Dispatchers.Default) {
            captureAbrBitrateStats()
        }
    )

    bitrateJobList.add(
        scope.async(Dispatchers.Default) {
            updateAbrDeviceInfo()
        }
    )

    bitrateJobList.add(
        scope.async(Dispatchers.Default) {
            abrMediaInfoJob(
                currentPosition,
                videoOutputBitrate,
                audioOutputBitrate,
                bufferedPosition,
                totalBufferDuration
            )
        }
    )

    bitrateJobList.add(
        scope.async(Dispatchers.Default) {
            updateAbrPlaybackLogInfo()
        }
    )

    // If any job fails, awaitAll rethrows that failure here and no ABR log is sent.
    bitrateJobList.awaitAll()

    // When get() returns null, the gathered log is dropped without error.
    playbackLogListener.get()
        ?.sendAbrLog(playbackLogInfoManager.getAbrLogJson())
}
