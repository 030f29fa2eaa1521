package com.quarania.wavveplayer.log.model.snotshot

import com.quarania.wavveplayer.log.model.data.PlaybackCommonLogData

/**
 * Snapshot을 Application-layer Log 모델로 매핑.
 */
fun PlaybackLogDeviceSnapshot.toLogModel(): PlaybackCommonLogData.Device =
    PlaybackCommonLogData.Device(
        resolution,
        hdcpLevel,
        supportedFormatList,
    )
