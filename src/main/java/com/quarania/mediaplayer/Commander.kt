/*
 * Declares the player controls callers use: transport, mute, rate, seeking, subtitle styling and
 * audio track selection, plus readable track and playing state.
 */
package com.quarania.mediaplayer

import com.quarania.mediaplayer.model.SubtitleStyle
import com.quarania.mediaplayer.model.TrackItem

interface Commander {
    var playbackRate: Float

    /**
     * Being suspend, seekTo and setAudioTrack must be called from a coroutine.
     */
    suspend fun seekTo(
        timeInMillis: Long,
        timeScale: Int = 1,
    )

    fun setMute(isMute: Boolean)
    fun pause()
    fun resume()
    fun stop()

    fun setSubtitleStyle(subtitleStyle: SubtitleStyle)
    suspend fun setAudioTrack(language: String)

    val audioTrackGroups: List<TrackItem>

    val selectedAudioTrack: TrackItem?

    val isPlaying: Boolean
}
