package com.priterix.log.model.snotshot

import com.priterix.log.model.data.PlaybackErrorEventLogData

fun PlaybackLogErrorInfoSnapshot.toData(): PlaybackErrorEventLogData {
    // The codes, retry count and timestamp are copied as is.
    return PlaybackErrorEventLogData(
        isLoading = this.isLoading,
        retryCount = this.retryCount,
        categoryCode = this.categoryCode,
        reasonCode = this.reasonCode,
        occurredTimestamp = this.occurredTimestamp
    )
}
