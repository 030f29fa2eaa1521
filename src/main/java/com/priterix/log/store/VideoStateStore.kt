/*
 * Bundles display, playback and network stores with one error record, which is written through
 * recordVideo and read through snapshotVideo. The record starts disabled, with zeros and an empty
 * timestamp, until recordVideo runs.
 */
package com.priterix.log.store

import com.priterix.log.model.snotshot.PlaybackLogErrorInfoSnapshot
import com.priterix.player.log.playback.PlaybackLogCodes

class VideoStateStore {

    private class VideoState {
        private var enabled: Boolean = false
        private var quality: Int = 0
        private var codecId: Int = 0
        private var timestamp: String = ""

        /**
         * The error category is not stored but computed from codecId whenever a snapshot is built.
         * The raw codecId is passed alongside it, so the category and the code in a snapshot come
         * from the same value.
         */
        fun toSnapshot() = PlaybackLogErrorInfoSnapshot(
            enabled,
            quality,
            PlaybackLogCodes.toErrorCategory(codecId),
            codecId,
            timestamp
        )

        fun update(enabled: Boolean, quality: Int, codecId: Int, occurredTimestamp: String) {
            this.enabled = enabled
            this.quality = quality
            this.codecId = codecId
            this.timestamp = occurredTimestamp
        }
    }

    val display = DisplayInfo()
    val playback = PlaybackMetrics()
    val network = NetworkStats()

    // video 전용 상태
    private val video = VideoState()

    fun snapshotVideo(): PlaybackLogErrorInfoSnapshot = video.toSnapshot()
    fun recordVideo(enabled: Boolean, quality: Int, codecId: Int, occurredTimestamp: String) =
        video.update(enabled, quality, codecId, occurredTimestamp)
}
