/*
 * Holds ad playback state for the overlay. getRemainingSeconds returns null without a positive
 * duration or a known elapsed time, and otherwise rounds up: 30,000 ms with 12,500 elapsed leaves
 * 17,500 ms and gives 18.
 */
package com.quarania.wvadplayer.ssai

data class SsaiAdUiState(
  val phase: Phase = Phase.UNKNOWN,
  val breakId: String? = null,
  val elapsedMs: Long? = null,
  val durationMs: Long? = null,
  val isPaused: Boolean = false,
  val isBuffering: Boolean = false,
) {
  enum class Phase {
    CONTENT,
    AD_BREAK,
    UNKNOWN,
  }

  fun isAdPlaying(): Boolean = phase == Phase.AD_BREAK

  fun getRemainingSeconds(): Long? {
    val duration = durationMs?.takeIf { it > 0 } ?: return null
    val elapsed = elapsedMs ?: return null
    val remaining = (duration - elapsed.coerceIn(0, duration)).coerceAtLeast(0)
    return remaining / 1_000 + if (remaining % 1_000 > 0) 1 else 0
  }
}
