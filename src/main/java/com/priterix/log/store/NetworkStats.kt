/*
 * Stores the most recent network measurements passed to update and hands them unchanged to
 * toSnapshot. Each update replaces all six values at once, and before the first update the
 * snapshot holds an empty type and zeros.
 */
package com.priterix.log.store

import com.priterix.log.model.snotshot.PlaybackLogNetworkSnapshot

class NetworkStats {
    private var networkType: String = ""
    private var bandwidth: Long = 0
    private var latency: Long = 0
    private var jitter: Long = 0
    private var packetLoss: Long = 0
    private var retries: Long = 0

    fun toSnapshot() = PlaybackLogNetworkSnapshot(networkType, bandwidth, latency, jitter, packetLoss, retries)

    fun update(networkType: String, bandwidth: Long, latency: Long, jitter: Long, packetLoss: Long, retries: Long) {
        this.networkType = networkType
        this.bandwidth = bandwidth
        this.latency = latency
        this.jitter = jitter
        this.packetLoss = packetLoss
        this.retries = retries
    }
}
