/*
 * Bundles playback, display and network stores with one buffering state. recordStream passes
 * loading through as the active flag, and snapshotStream reads the state back.
 */
package com.priterix.log.store

import com.priterix.log.model.snotshot.PlaybackLogBufferingInfoSnapshot

class StreamStateStore {

    val playback = PlaybackMetrics()
    val display = DisplayInfo()
    val network = NetworkStats()

    // stream 전용 상태
    private val stream = StreamState()

    fun snapshotStream(): PlaybackLogBufferingInfoSnapshot = stream.toSnapshot()
    fun recordStream(loading: Boolean, occurredTimestamp: String, durationMs: Long) =
        stream.update(loading, occurredTimestamp, durationMs)
}
