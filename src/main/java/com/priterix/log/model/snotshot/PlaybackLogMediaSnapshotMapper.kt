package com.priterix.log.model.snotshot

import com.priterix.log.model.data.PlaybackCommonLogData

fun PlaybackLogMediaSnapshot.toData(): PlaybackCommonLogData.Media {
    // Eight flat fields become four: input and output bitrates each pair into TrackInfo(video,
    // audio), and buffer start and end form BufferedTimeRange.
    return PlaybackCommonLogData.Media(
        mediaTime = this.mediaTime,
        selectedQuality = this.selectedQuality,
        inputTrackInfo = PlaybackCommonLogData.Media.TrackInfo(
            video = this.videoInputBitrate,
            audio = this.audioInputBitrate
        ),
        outputTrackInfo = PlaybackCommonLogData.Media.TrackInfo(
            video = this.videoOutputBitrate,
            audio = this.audioOutputBitrate
        ),
        bufferedTimeRange = PlaybackCommonLogData.Media.BufferedTimeRange(
            start = this.bufferRangeStartTime,
            end = this.bufferRangeEndTime
        )
    )
}
