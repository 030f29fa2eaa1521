package com.quarania.wavveplayer.log.model.snotshot

import com.quarania.wavveplayer.log.model.data.PlaybackErrorEventLogData

/**
 * Snapshot을 Application-layer Log 모델로 매핑.
 */
fun PlaybackLogErrorInfoSnapshot.toLogModel(): PlaybackErrorEventLogData =
    PlaybackErrorEventLogData(
        isLoading = isLoading,
        retryCount = retryCount,
        categoryCode = categoryCode,
        reasonCode = reasonCode,
        occurredTimestamp = occurredTimestamp,
    )
