/*
 * Turns a media snapshot into the log's Media record by regrouping its flat fields into nested
 * parts.
 */
package com.quarania.wavveplayer.log.model.snotshot

import com.quarania.wavveplayer.log.model.data.PlaybackCommonLogData

fun PlaybackLogMediaSnapshot.toLogModel(): PlaybackCommonLogData.Media {
    // Input and output bitrates each become a TrackInfo with video first and audio second; buffer
    // start and end form a BufferedTimeRange.
    return PlaybackCommonLogData.Media(
        mediaTime,
        selectedQuality,
        PlaybackCommonLogData.Media.TrackInfo(
            videoInputBitrate,
            audioInputBitrate
        ),
        PlaybackCommonLogData.Media.TrackInfo(
            videoOutputBitrate,
            audioOutputBitrate
        ),
        PlaybackCommonLogData.Media.BufferedTimeRange(
            bufferRangeStartTime,
            bufferRangeEndTime
        )
    )
}
