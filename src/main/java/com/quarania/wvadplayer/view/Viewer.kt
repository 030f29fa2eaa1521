/*
 * Defines the contract a player uses to drive one ad viewer: prepare it with a slot, control
 * playback, and watch its state, tracking events, position and view.
 */
package com.quarania.wvadplayer.view

import android.view.View
import com.quarania.wvadplayer.model.State
import com.quarania.wvadplayer.model.Tracking
import com.quarania.wvbusiness.domain.model.ams.AdvertisementSlotModel
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

interface Viewer {
    val state: StateFlow<State>
    val tracking: SharedFlow<Tracking>

    val view: View?

    val currentPosition: Long

    fun prepare(slot: AdvertisementSlotModel)
    fun play(userRequest: Boolean = true)
    fun pause(userRequest: Boolean = true)
    fun stop()
    fun seekTo(position: Long)
    fun invalidate(isTablet: Boolean)
    fun release()
}
