package com.priterix.log.model.snotshot

/**
 * Bandwidth samples of the throughput tracker: the last one, the lowest and highest ever seen and
 * the lowest and highest in the tracker's window.
 */
data class ThroughputSnapshot(
    val bandwidth: Long,
    val minBandwidth: Long,
    val maxBandwidth: Long,
    val minBandwidthInWindow: Long,
    val maxBandwidthInWindow: Long,
)
