/*
 * Converts a flat media snapshot into the common log's nested Media record.
 */
package com.priterix.log.model.snotshot

import com.priterix.log.model.data.PlaybackCommonLogData

fun PlaybackLogMediaSnapshot.toData(): PlaybackCommonLogData.Media {
    // mediaTime becomes position. The four bitrates split into input and output TrackInfo pairs of
    // video and audio, and the two buffer bounds form one BufferedTimeRange.
    return PlaybackCommonLogData.Media(
        position = this.mediaTime,
        selectedQuality = this.selectedQuality,
        inputTrackInfo = PlaybackCommonLogData.Media.TrackInfo(
            videoBitrate = this.videoInputBitrate,
            audioBitrate = this.audioInputBitrate
        ),
        outputTrackInfo = PlaybackCommonLogData.Media.TrackInfo(
            videoBitrate = this.videoOutputBitrate,
            audioBitrate = this.audioOutputBitrate
        ),
        bufferedTimeRange = PlaybackCommonLogData.Media.BufferedTimeRange(
            startTime = this.bufferRangeStartTime,
            endTime = this.bufferRangeEndTime
        )
    )
}
