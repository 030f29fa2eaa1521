/*
 * Holds the latest network type and bandwidth figures for logging. update replaces all six values
 * exactly as given, since the store does no min, max or time-window work of its own. snapshot
 * copies them.
 */
package com.quarania.wavveplayer.log.store

import com.quarania.wavveplayer.log.model.snotshot.PlaybackLogNetworkSnapshot

class PlaybackLogNetworkInfoStore {

    private var networkType: String = ""
    private var bandwidth: Long = 0L
    private var minBandwidth: Long = 0L
    private var maxBandwidth: Long = 0L
    private var minBandwidthIn5Min: Long = 0L
    private var maxBandwidthIn5Min: Long = 0L

    fun snapshot() = PlaybackLogNetworkSnapshot(
        networkType = networkType,
        bandwidth = bandwidth,
        minBandwidth = minBandwidth,
        maxBandwidth = maxBandwidth,
        minBandwidthIn5Min = minBandwidthIn5Min,
        maxBandwidthIn5Min = maxBandwidthIn5Min,
    )

    /**
     * Callers must supply the overall and five-minute minimum and maximum values already computed.
     * Nothing here checks that the minimum values are not above the maximum values.
     */
    fun update(
        networkType: String,
        bandwidth: Long,
        minBandwidth: Long,
        maxBandwidth: Long,
        minBandwidthIn5Min: Long,
        maxBandwidthIn5Min: Long
    ) {
        this.networkType = networkType
        this.bandwidth = bandwidth
        this.minBandwidth = minBandwidth
        this.maxBandwidth = maxBandwidth
        this.minBandwidthIn5Min = minBandwidthIn5Min
        this.maxBandwidthIn5Min = maxBandwidthIn5Min
    }
}
