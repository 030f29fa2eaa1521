/*
 * Receives system media-control actions; play/pause and seek default to no-ops, while
 * previous/next must be implemented.
 */
package com.quarania.wavveplayer.player

interface SystemMediaControlActionHandler {
    fun onPlayPause(playWhenReady: Boolean) = Unit
    fun onSeekTo(positionMs: Long) = Unit
    fun onPrevious()
    fun onNext()
}
