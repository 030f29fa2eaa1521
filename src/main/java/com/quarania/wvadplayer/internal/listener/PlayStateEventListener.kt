/*
 * Callback contract through which playback State changes are reported.
 */
package com.quarania.wvadplayer.internal.listener

import com.quarania.wvadplayer.model.State

internal interface PlayStateEventListener {

    fun onPlayStateChanged(state: State)
}
