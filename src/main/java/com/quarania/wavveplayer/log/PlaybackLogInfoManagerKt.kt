/*
 * Sets the bitrate tracker's window: 5 × 60 × 1000 = 300,000 ms.
 */
package com.quarania.wavveplayer.log

internal const val FIVE_MINUTES_MILLIS: Long = 5 * 60 * 1000L
