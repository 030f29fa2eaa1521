package com.priterix.log.model.snotshot

import com.priterix.log.model.data.PlaybackBufferingEventLogData

fun PlaybackLogBufferingInfoSnapshot.toData(): PlaybackBufferingEventLogData {
    // The timestamp string and duration pass through unconverted.
    return PlaybackBufferingEventLogData(
        isLoading = this.isLoading,
        occurredTimestamp = this.occurredTimestamp,
        durationMs = this.durationMs
    )
}
