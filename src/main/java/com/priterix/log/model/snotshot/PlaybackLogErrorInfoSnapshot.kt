/*
 * Immutable error event record: loading flag, retry count, category and reason codes, and
 * timestamp text.
 */
package com.priterix.log.model.snotshot

data class PlaybackLogErrorInfoSnapshot(
    val isLoading: Boolean,
    val retryCount: Int,
    val categoryCode: Int,
    val reasonCode: Int,
    val occurredTimestamp: String,
)
