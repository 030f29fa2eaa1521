/*
 * Holds the latest playback position, selected quality, input and output bitrates and buffered
 * range for logging. updateMediaInfo overwrites everything and derives the buffer start from the
 * buffered end. snapshot copies the current values, and release zeroes them.
 */
package com.quarania.wavveplayer.log.store

import com.quarania.wavveplayer.log.model.snotshot.PlaybackLogMediaSnapshot

class PlaybackLogMediaInfoStore {

    private var mediaTime: Long = 0
    /**
     * A new store reports "AUTO", but release sets this to an empty string rather than back to
     * "AUTO".
     */
    private var selectedQuality: String = "AUTO"
    private var audioInputBitrate: Long = 0L
    private var videoInputBitrate: Long = 0L
    private var audioOutputBitrate: Long = 0L
    private var videoOutputBitrate: Long = 0L
    private var bufferRangeStartTime: Long = 0L
    private var bufferRangeEndTime: Long = 0L

    fun release() {
        mediaTime = 0L
        selectedQuality = ""
        audioInputBitrate = 0L
        videoInputBitrate = 0L
        audioOutputBitrate = 0L
        videoOutputBitrate = 0L
        bufferRangeStartTime = 0L
        bufferRangeEndTime = 0L
    }

    fun snapshot() = PlaybackLogMediaSnapshot(
        mediaTime = mediaTime,
        selectedQuality = selectedQuality,
        audioInputBitrate = audioInputBitrate,
        videoInputBitrate = videoInputBitrate,
        audioOutputBitrate = audioOutputBitrate,
        videoOutputBitrate = videoOutputBitrate,
        bufferRangeStartTime = bufferRangeStartTime,
        bufferRangeEndTime = bufferRangeEndTime
    )

    /**
     * Video parameters come before audio ones here, the opposite of the field order, so named
     * arguments help avoid swapping them.
     */
    fun updateMediaInfo(
        mediaTime: Long,
        selectedQuality: String,
        videoInputBitrate: Long,
        audioInputBitrate: Long,
        videoOutputBitrate: Long,
        audioOutputBitrate: Long,
        bufferedPosition: Long, // buffer End
        totalBufferDuration: Long
    ) {
        this.mediaTime = mediaTime
        this.selectedQuality = selectedQuality
        this.bufferRangeEndTime = bufferedPosition
        // The start is the buffered end minus the total buffered duration, and it never goes below
        // zero. An end of 30000 with a duration of 12000 gives 18000. An end of 5000 with a
        // duration of 8000 gives 0.
        this.bufferRangeStartTime = (bufferedPosition - totalBufferDuration).coerceAtLeast(0L)
        this.audioInputBitrate = audioInputBitrate
        this.videoInputBitrate = videoInputBitrate
        this.audioOutputBitrate = audioOutputBitrate
        this.videoOutputBitrate = videoOutputBitrate
    }
}
