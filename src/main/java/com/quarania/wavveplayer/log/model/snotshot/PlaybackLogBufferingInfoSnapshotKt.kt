package com.quarania.wavveplayer.log.model.snotshot

import com.quarania.wavveplayer.log.model.data.PlaybackBufferingEventLogData

/**
 * Snapshot을 Application-layer Log 모델로 매핑.
 */
fun PlaybackLogBufferingInfoSnapshot.toLogModel(): PlaybackBufferingEventLogData =
    PlaybackBufferingEventLogData(
        isLoading = isLoading,
        occurredTimestamp = occurredTimestamp,
        durationMs = durationMs,
    )
