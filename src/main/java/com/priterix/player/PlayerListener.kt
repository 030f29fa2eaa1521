package com.priterix.player

/**
 * Events of the player core, handed to the module controller.
 */
interface PlayerListener {
    /** Preparing has finished and playback has ended (the "completed" callback). */
    fun onPrepared()

    fun onPlaybackStateChanged(playbackState: Int)

    /** Preparing has begun. */
    fun onSeekStarted()

    /** The player is ready after preparing or buffering. */
    fun onSeekCompleted()

    /** Buffering has ended. */
    fun onStopped()

    /** The playback speed has changed. */
    fun onVolumeChanged(volume: Float)

    /** A seek has ended. */
    fun onPaused()

    /** Buffering has begun. */
    fun onPlayed()

    /** An error, with its name, category and code. */
    fun onTrackChanged(msg: String, category: Int, code: Int)

    fun onResolutionChanged(width: Int, height: Int)

    fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int)

    /** Timed metadata of the stream. */
    fun onErrorOccurred(value: String)

    fun onRenderedFirstFrame() {}

    fun onReleased()
}
