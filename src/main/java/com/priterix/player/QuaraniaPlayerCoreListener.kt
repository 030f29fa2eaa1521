/*
 * Callback set a player core uses to report preparation, first render, playback state, video size,
 * buffering, seek, completion and error events to its client.
 */
package com.priterix.player

interface QuaraniaPlayerCoreListener {
    fun onPrepareBegin()
    fun onPrepareDone()
    fun onMetaData(metaData: String)
    fun onFirstRenderStart()
    fun onPlayBackStateChanged(playbackState: Int)
    fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int)
    fun isPlaying(isPlaying: Boolean)
    fun onVideoSizeChange(width: Int, height: Int)
    fun onBufferingStart()
    fun onBufferingDone()
    fun onSeekDone()
    fun onCompleted()
    fun onError(message: String, type: Int, errorCode: Int)
}
