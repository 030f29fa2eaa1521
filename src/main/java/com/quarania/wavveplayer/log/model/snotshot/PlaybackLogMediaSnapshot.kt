/*
 * Holds one moment of playback: position, chosen quality, video and audio input and output
 * bitrates, and the buffered range.
 */
package com.quarania.wavveplayer.log.model.snotshot

data class PlaybackLogMediaSnapshot(
    val mediaTime: Long = 0,
    val selectedQuality: String = "",
    val videoInputBitrate: Long,
    val audioInputBitrate: Long,
    val videoOutputBitrate: Long,
    val audioOutputBitrate: Long,
    val bufferRangeStartTime: Long,
    val bufferRangeEndTime: Long
)
