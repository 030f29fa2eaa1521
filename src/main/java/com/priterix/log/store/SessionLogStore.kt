/*
 * Groups display, playback and network state with a single content timestamp for a session log.
 * The timestamp is reached only through recordTimestamp and snapshotTimestamp, while the other
 * three stores are public for callers to update directly.
 */
package com.priterix.log.store

import com.priterix.log.model.snotshot.ContentSnapshot

class SessionLogStore {

    private class TimestampState {
        private var timestamp: String = ""
        fun toSnapshot() = ContentSnapshot(timestamp)
        fun setTimestamp(occurredTimestamp: String) { this.timestamp = occurredTimestamp }
    }

    val display = DisplayInfo()
    val playback = PlaybackMetrics()
    val network = NetworkStats()

    // timestamp 전용 상태
    private val timestamp = TimestampState()

    fun snapshotTimestamp(): ContentSnapshot = timestamp.toSnapshot()
    fun recordTimestamp(occurredTimestamp: String) = timestamp.setTimestamp(occurredTimestamp)
}
