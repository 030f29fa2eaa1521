/*
 * Converts a network snapshot into the common log's Network record, renaming networkType to type.
 */
package com.priterix.log.model.snotshot

import com.priterix.log.model.data.PlaybackCommonLogData

fun PlaybackLogNetworkSnapshot.toData(): PlaybackCommonLogData.Network {
    // Bandwidth values pass through unchanged, unconverted and unchecked.
    return PlaybackCommonLogData.Network(
        type = this.networkType,
        bandwidth = this.bandwidth,
        minBandwidth = this.minBandwidth,
        maxBandwidth = this.maxBandwidth,
        minBandwidthIn5Min = this.minBandwidthIn5Min,
        maxBandwidthIn5Min = this.maxBandwidthIn5Min
    )
}
