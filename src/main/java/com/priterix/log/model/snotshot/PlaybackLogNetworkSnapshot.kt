/*
 * Network state: connection type, current bandwidth, overall min and max, and the In5Min min and
 * max pair.
 */
package com.priterix.log.model.snotshot

data class PlaybackLogNetworkSnapshot(
    val networkType: String,
    val bandwidth: Long,
    val minBandwidth: Long,
    val maxBandwidth: Long,
    val minBandwidthIn5Min: Long,
    val maxBandwidthIn5Min: Long
)
