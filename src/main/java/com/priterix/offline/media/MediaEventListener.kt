package com.priterix.offline.media

import com.priterix.event.PlayerErrorCode

/**
 * What the offline player view tells its screen: player errors and the playback position.
 */
interface MediaEventListener {
    fun onMediaEvent(mediaEvent: PlayerErrorCode)

    fun onPositionChanged(position: Long)
}
