/*
 * Keeps the latest positive bitrate, the all-time minimum and maximum, and a windowed minimum and
 * maximum, all guarded by the instance lock. updateBitrate feeds both the all-time fields and the
 * BitrateWindowTracker, and snapshot copies all five values into one BitrateSnapshot.
 */
package com.quarania.wavveplayer.log.tracker

import com.quarania.wavveplayer.log.model.snotshot.BitrateSnapshot
import kotlin.math.max
import kotlin.math.min

class BitrateStatsTracker(retentionDurationMs: Long = 300000L) {
    private var currentBitrate = 0L
    private var minBitrate = 0L
    private var maxBitrate = 0L

    private val bitrateWindow = BitrateWindowTracker(retentionDurationMs)

    private fun updateMinBitrate(bitrate: Long) {
        if (bitrate <= 0) return

        // A value of 0 means no sample has been seen yet, so the first positive bitrate seeds the
        // minimum; for example 0 then 3000 gives 3000, and a later 2000 gives 2000.
        minBitrate = if (minBitrate != 0L) {
            min(bitrate, minBitrate)
        } else {
            bitrate
        }
    }

    @Synchronized
    fun snapshot(): BitrateSnapshot {
        return BitrateSnapshot(
            currentBitrate,
            minBitrate,
            maxBitrate,
            bitrateWindow.getMinBitrate(),
            bitrateWindow.getMaxBitrate()
        )
    }

    @Synchronized
    fun updateBitrate(bitrate: Long, timestamp: Long = System.currentTimeMillis()) {
        // Non-positive values are ignored so that 0 keeps meaning "no data" in every field.
        if (bitrate <= 0) return
        currentBitrate = bitrate

        // 전체 시간 기준 min/max
        updateMinBitrate(bitrate)
        maxBitrate = max(bitrate, maxBitrate)

        // 보존 시간 윈도우 기준 min/max
        bitrateWindow.recordBitrate(bitrate, timestamp)
    }

}
