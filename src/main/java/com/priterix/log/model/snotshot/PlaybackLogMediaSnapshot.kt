/*
 * Playback media state: position, selected quality, input and output bitrates per track, and the
 * bounds of the buffered range.
 */
package com.priterix.log.model.snotshot

data class PlaybackLogMediaSnapshot (
    val mediaTime: Long,
    val selectedQuality: String,
    val videoInputBitrate: Long,
    val audioInputBitrate: Long,
    val videoOutputBitrate: Long,
    val audioOutputBitrate: Long,
    val bufferRangeStartTime: Long,
    val bufferRangeEndTime: Long,
)
