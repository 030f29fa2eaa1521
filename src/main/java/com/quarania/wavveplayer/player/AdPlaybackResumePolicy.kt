/*
 * Remembers whether main playback should resume after an ad. The first adStarted captures the
 * current state, later playbackRequested calls overwrite it, and complete returns that intent and
 * clears it.
 */
package com.quarania.wavveplayer.player

/**
 * Tracks the playback intent when ad playback needs to temporarily interrupt the main media
 * playback. The policy records whether playback was active before an ad started and resumes it only
 * if playback was requested while the ad was in progress.
 */
internal class AdPlaybackResumePolicy {
  private var requestedPlayback: Boolean? = null

  /** Indicates that an ad has started and stores the current playback intent. */
  fun adStarted(wasPlaying: Boolean) {
    // Only the first start counts, so back-to-back ads without complete keep the original intent.
    if (requestedPlayback == null) {
      requestedPlayback = wasPlaying
    }
  }

  /**
   * Updates the playback intent while an ad is running. The latest request takes precedence.
   */
  fun playbackRequested(playWhenReady: Boolean) {
    // Ignored when no ad is in progress; for example, adStarted(true), playbackRequested(false),
    // complete() returns false.
    if (requestedPlayback != null) {
      requestedPlayback = playWhenReady
    }
  }

  /** Records that the user paused the running ad, so main playback stays paused after it. */
  fun userPaused() {
    playbackRequested(false)
  }

  /** Stores the playback intent to apply once the ad completes. */
  fun awaitCompletion(playWhenReady: Boolean) {
    requestedPlayback = playWhenReady
  }

  /** Marks the ad as completed and returns whether playback should resume after it. */
  fun complete(): Boolean {
    val shouldResume = requestedPlayback == true
    clear()
    return shouldResume
  }

  /** Clears any stored playback intent. */
  fun clear() {
    requestedPlayback = null
  }
}
