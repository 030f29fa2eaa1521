/*
 * Records ABR media info in playbackLogInfoManager. It pairs the caller's position, output
 * bitrates and buffer figures with the view's stored quality preference and the bitrates captured
 * at load start. It only forwards these values and does no checking or conversion.
 */
package com.quarania.wavveplayer.player

import com.quarania.wavveplayer.log.PlaybackLogInfoType

internal suspend fun QuaraniaPlayerView.abrMediaInfoJob(
    currentPosition: Long,
    videoOutputBitrate: Long,
    audioOutputBitrate: Long,
    bufferedPosition: Long,
    totalBufferDuration: Long
) {
    playbackLogInfoManager.updateMediaInfo(
        type = PlaybackLogInfoType.ABR,
        mediaTime = currentPosition,
        selectedQuality = this.getQualityFromSharedPreference(),
        videoInputBitrate = this.loadStartVideoBitrate,
        audioInputBitrate = this.loadStartAudioBitrate,
        videoOutputBitrate = videoOutputBitrate,
        audioOutputBitrate = audioOutputBitrate,
        bufferedPosition = bufferedPosition,
        totalBufferDuration = totalBufferDuration
    )
}
