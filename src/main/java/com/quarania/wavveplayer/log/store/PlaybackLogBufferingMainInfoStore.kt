/*
 * Holds the latest loading flag, timestamp and duration for buffering logs. Each update replaces
 * all three fields at once, so no value from an earlier call survives into the next snapshot.
 */
package com.quarania.wavveplayer.log.store

import com.quarania.wavveplayer.log.model.snotshot.PlaybackLogBufferingInfoSnapshot

internal class PlaybackLogBufferingMainInfoStore {

    /**
     * Starts as true, so a snapshot taken before any update reports loading.
     */
    private var isLoading: Boolean = true

    var occurredTimestamp = ""

    var durationMs: Long = 0

    fun snapshot() = PlaybackLogBufferingInfoSnapshot(
        isLoading = isLoading,
        occurredTimestamp = occurredTimestamp,
        durationMs = durationMs
    )

    fun updateBufferingInfo(
        isLoading: Boolean,
        occurredTimestamp: String,
        durationMs: Long
    ) {
        this.isLoading = isLoading
        this.occurredTimestamp = occurredTimestamp
        this.durationMs = durationMs
    }
}
