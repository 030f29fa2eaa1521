/*
 * Holds one bitrate reading with its all-time and five-minute minimum and maximum.
 */
package com.quarania.wavveplayer.log.model.snotshot

data class BitrateSnapshot(
    val current: Long,
    val allTimeMin: Long,
    val allTimeMax: Long,
    val minIn5Min: Long,
    val maxIn5Min: Long,
)
