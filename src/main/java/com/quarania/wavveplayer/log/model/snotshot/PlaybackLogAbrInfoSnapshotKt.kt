package com.quarania.wavveplayer.log.model.snotshot

import com.quarania.wavveplayer.log.model.data.PlaybackAbrEventLogData

/**
 * Snapshot을 Application-layer Log 모델로 매핑.
 */
fun PlaybackLogAbrInfoSnapshot.toLogModel(): PlaybackAbrEventLogData =
    PlaybackAbrEventLogData(occurredTimestamp)
