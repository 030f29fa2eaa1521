package com.priterix.player.log.playback

import com.priterix.event.PlayerErrorCategory

object PlaybackLogCodes {
    /**
     * The category of a player error code is its thousands digit (2xxx network, 6xxx DRM, ...).
     */
    fun toErrorCategory(reasonCode: Int): Int = PlayerErrorCategory.fromCode(reasonCode / 1000).code
}
