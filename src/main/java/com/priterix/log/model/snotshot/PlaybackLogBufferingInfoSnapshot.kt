/*
 * Immutable buffering event record: loading flag, timestamp text and duration in milliseconds.
 */
package com.priterix.log.model.snotshot

data class PlaybackLogBufferingInfoSnapshot(
    val isLoading: Boolean,
    val occurredTimestamp: String,
    val durationMs: Long
)
