/*
 * Builds and sends an error playback log. Five concurrent jobs on the default dispatcher fill the
 * shared playbackLogInfoManager, each tagged with the ERROR info type: manifest tracks, bitrate
 * stats, device info, media info and error info. Only after awaitAll returns is the error log JSON
 * read from the manager and passed to the playback log listener, if one is still set. Any failing
 * job throws out of awaitAll, so nothing is sent.
 */
package com.quarania.wavveplayer.player

import androidx.media3.common.C
import androidx.media3.common.Tracks
import com.quarania.wavveplayer.log.PlaybackLogInfoType
import com.quarania.wavveplayer.toolkit.getHDCPMaxLevel
import com.quarania.wavveplayer.toolkit.getTrackInfoGroupMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

internal suspend fun CoroutineScope.sendPlaybackErrorLog(
    quaraniaPlayerView: QuaraniaPlayerView,
    currentTracks: Tracks,
    currentPosition: Long,
    videoOutputBitrate: Long,
    audioOutputBitrate: Long,
    bufferedPosition: Long,
    totalBufferDuration: Long,
    isPrepared: Boolean,
    errorCode: Int
) {
    // 1. PlaybackLog 정보를 업데이트하는 작업 Job
    listOf(
        // manifest track 정보가 비어 있을 때만 추가함
        async(Dispatchers.Default) {
            if (quaraniaPlayerView.playbackLogInfoManager.isManifestTrackIsEmpty()) {
                // A null mediaInfo or playUri falls back to an empty string as the URI argument.
                val trackInfoGroupMap = getTrackInfoGroupMap(
                    currentTracks,
                    quaraniaPlayerView.context.resources,
                    quaraniaPlayerView.mediaInfo?.playUri?.toString() ?: ""
                )
                // A track type missing from the map becomes an empty list, so both lists are
                // always non-null.
                quaraniaPlayerView.playbackLogInfoManager.updateManifestTrackList(
                    audioTrackList = trackInfoGroupMap[C.TRACK_TYPE_AUDIO]?.toList()
                        ?: listOf(),
                    videoTrackList = trackInfoGroupMap[C.TRACK_TYPE_VIDEO]?.toList()
                        ?: listOf(),
                )
            }
        },
        async(Dispatchers.Default) {
            quaraniaPlayerView.playbackLogInfoManager.captureCurrentBitrateStats(
                context = quaraniaPlayerView.context,
                infoType = PlaybackLogInfoType.ERROR
            )
        },
        async(Dispatchers.Default) {
            quaraniaPlayerView.playbackLogInfoManager.updateDeviceInfo(
                type = PlaybackLogInfoType.ERROR,
                context = quaraniaPlayerView.context,
                hdcpLevel = getHDCPMaxLevel()
            )
        },
        async(Dispatchers.Default) {
            // The requested bitrates are the values stored at load start. The actual bitrates are
            // the output bitrates the caller passed in.
            quaraniaPlayerView.playbackLogInfoManager.updateMediaInfo(
                type = PlaybackLogInfoType.ERROR,
                mediaTime = currentPosition,
                selectedQuality = quaraniaPlayerView.getQualityFromSharedPreference(),
                videoInputBitrate = quaraniaPlayerView.loadStartVideoBitrate,
                audioInputBitrate = quaraniaPlayerView.loadStartAudioBitrate,
                videoOutputBitrate = videoOutputBitrate,
                audioOutputBitrate = audioOutputBitrate,
                bufferedPosition = bufferedPosition,
                totalBufferDuration = totalBufferDuration,
            )
        },
        async(Dispatchers.Default) {
            // isPreparing is the inverse of isPrepared, so an error raised before preparation
            // completes is marked as preparing. The timestamp is taken when this job runs on the
            // default dispatcher, not when the error was raised.
            quaraniaPlayerView.playbackLogInfoManager.updateErrorInfo(
                isLoading = !isPrepared,
                retryCount = quaraniaPlayerView.retryCount,
                errorCode = errorCode,
                occurredTimestamp = getCurrentTimestamp()
            )
        }
    ).awaitAll()

    // 2. sendErrorLog
    quaraniaPlayerView.playbackLogListener.get()
        ?.sendErrorLog(quaraniaPlayerView.playbackLogInfoManager.getErrorLogJson())
}
