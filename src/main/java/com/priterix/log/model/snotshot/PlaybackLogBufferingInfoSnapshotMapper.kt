package com.priterix.log.model.snotshot

import com.priterix.log.model.data.BufferingEventLogData

fun PlaybackLogBufferingInfoSnapshot.toData(): BufferingEventLogData {
    // isLoading becomes loading; the timestamp string and duration pass through unconverted.
    return BufferingEventLogData(
        loading = this.isLoading,
        occurredTimestamp = this.occurredTimestamp,
        durationMs = this.durationMs
    )
}
