package com.quarania.wavveplayer.player

/**
 * Defines how the player should react when an ad break starts.
 */
internal enum class AdInterruptionStrategy {
  /**
   * Pauses the current playback until the ad break is completed.
   */
  PAUSE,

  /**
   * Temporarily suppresses renderers while keeping the player in play state until the ad break
   * completes.
   */
  SUPPRESS_RENDERERS,
}
