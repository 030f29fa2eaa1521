/*
 * Playback contract exposing a state flow alongside play, pause, stop and clear.
 */
package com.quarania.wvadplayer

import com.quarania.wvadplayer.model.State
import kotlinx.coroutines.flow.StateFlow

interface AdSession {
    val state: StateFlow<State>
    fun play()
    fun pause()
    fun stop()
    fun clear()
}
