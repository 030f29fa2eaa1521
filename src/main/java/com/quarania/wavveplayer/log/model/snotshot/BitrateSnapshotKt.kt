package com.quarania.wavveplayer.log.model.snotshot

import com.quarania.wavveplayer.log.model.data.PlaybackCommonLogData

/**
 * Snapshot을 Application-layer Log 모델로 매핑.
 *
 * @param networkType 현재 네트워크 환경 정보
 */
fun BitrateSnapshot.toLogData(networkType: String): PlaybackCommonLogData.Network =
    PlaybackCommonLogData.Network(
        type = networkType,
        bandwidth = current,
        minBandwidth = allTimeMin,
        maxBandwidth = allTimeMax,
        minBandwidthIn5Min = minIn5Min,
        maxBandwidthIn5Min = maxIn5Min,
    )
