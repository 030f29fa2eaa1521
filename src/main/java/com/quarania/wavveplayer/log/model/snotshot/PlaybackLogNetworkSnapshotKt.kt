/*
 * Copies a network snapshot into the log's Network record; all six values are passed by position,
 * so their order must match the constructor's.
 */
package com.quarania.wavveplayer.log.model.snotshot

import com.quarania.wavveplayer.log.model.data.PlaybackCommonLogData

fun PlaybackLogNetworkSnapshot.toLogModel(): PlaybackCommonLogData.Network {
    return PlaybackCommonLogData.Network(
        networkType,
        bandwidth,
        minBandwidth,
        maxBandwidth,
        minBandwidthIn5Min,
        maxBandwidthIn5Min
    )
}
