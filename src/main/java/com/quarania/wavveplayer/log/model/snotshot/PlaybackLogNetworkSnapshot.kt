/*
 * Holds network readings for one log entry: connection type, current bandwidth, and its overall
 * and five-minute extremes.
 */
package com.quarania.wavveplayer.log.model.snotshot

data class PlaybackLogNetworkSnapshot(
    val networkType: String,
    val bandwidth: Long,
    val minBandwidth: Long,
    val maxBandwidth: Long,
    val minBandwidthIn5Min: Long,
    val maxBandwidthIn5Min: Long
)
