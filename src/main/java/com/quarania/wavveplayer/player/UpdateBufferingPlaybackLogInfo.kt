/*
 * Writes a buffering snapshot into the playback log manager, tagged with the BUFFERING type.
 */
package com.quarania.wavveplayer.player

import com.quarania.wavveplayer.log.PlaybackLogInfoType

/**
 * The view's load-start bitrates are passed as the current output bitrates. The videoOutputBitrate
 * and audioOutputBitrate arguments go in as separate fields. The selected quality is read from
 * shared preferences at call time.
 */
internal fun QuaraniaPlayerView.updateBufferingPlaybackLogInfo(
    currentPosition: Long,
    videoOutputBitrate: Long,
    audioOutputBitrate: Long,
    bufferedPosition: Long,
    totalBufferDuration: Long,
) {
    // Buffering 구간 Log
    playbackLogInfoManager.updateMediaInfo(
        type = PlaybackLogInfoType.BUFFERING,
        mediaTime = currentPosition,
        selectedQuality = getQualityFromSharedPreference(),
        videoInputBitrate = loadStartVideoBitrate,
        audioInputBitrate = loadStartAudioBitrate,
        videoOutputBitrate = videoOutputBitrate,
        audioOutputBitrate = audioOutputBitrate,
        bufferedPosition = bufferedPosition,
        totalBufferDuration = totalBufferDuration,
    )
}
