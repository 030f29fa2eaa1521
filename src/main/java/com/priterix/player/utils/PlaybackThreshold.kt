/*
 * Named playback tuning numbers, all doubles: three millisecond durations and two fractions.
 */
package com.priterix.player.utils

enum class PlaybackThreshold(var value : Double) {
    MIN_DURATION_INCREASE_MS(10000.0),
    MAX_DURATION_DECREASE_MS(25000.0),
    MIN_DURATION_RETAIN_MS(25000.0),
    BANDWIDTH_FRACTION(0.7f.toDouble()),
    BUFFERD_FRACTION_LIVE_EGED_INCREASE(0.75)
}
