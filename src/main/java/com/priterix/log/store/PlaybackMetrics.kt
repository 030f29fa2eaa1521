/*
 * Keeps the latest playback figures for a log entry. update overwrites every field at once, and
 * toSnapshot copies them into a media snapshot in a fixed order.
 */
package com.priterix.log.store

import com.priterix.log.model.snotshot.PlaybackLogMediaSnapshot

class PlaybackMetrics {
    private var position: Long = 0
    private var quality: String = ""
    private var buffered: Long = 0
    private var droppedFrames: Long = 0
    private var stalls: Long = 0
    private var stallDuration: Long = 0
    private var bufferLeft: Long = 0
    private var totalDuration: Long = 0

    fun toSnapshot() = PlaybackLogMediaSnapshot(
        position,
        quality,
        buffered,
        droppedFrames,
        stalls,
        stallDuration,
        bufferLeft,
        totalDuration
    )

    fun update(
        position: Long,
        buffered: Long,
        droppedFrames: Long,
        stalls: Long,
        stallDuration: Long,
        selectedQuality: String,
        totalDuration: Long,
        playedDuration: Long
    ) {
        this.position = position
        this.quality = selectedQuality

        this.totalDuration = totalDuration
        // Remaining time is clamped at zero, so totalDuration 600000 with playedDuration 650000
        // gives 0 instead of -50000. playedDuration itself is not kept.
        this.bufferLeft = (totalDuration - playedDuration).coerceAtLeast(0L)

        this.buffered = buffered
        this.droppedFrames = droppedFrames
        this.stalls = stalls
        this.stallDuration = stallDuration
    }

}
