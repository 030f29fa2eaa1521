/*
 * Holds the latest buffering state, its timestamp and its elapsed time for a snapshot. active
 * starts true, so a snapshot taken before any update reports buffering as active.
 */
package com.priterix.log.store

import com.priterix.log.model.snotshot.PlaybackLogBufferingInfoSnapshot

internal class StreamState {
    private var active: Boolean = true
    private var timestamp: String = ""
    private var elapsedMillis: Long = 0

    fun toSnapshot() = PlaybackLogBufferingInfoSnapshot(active, timestamp, elapsedMillis)
    fun update(active: Boolean, occurredTimestamp: String, elapsedMillis: Long) {
        this.active = active
        this.timestamp = occurredTimestamp
        this.elapsedMillis = elapsedMillis
    }
}
