package com.priterix.player.core

import com.priterix.log.PlaybackEventType

/** Action step that records the error event with the HDCP level into the logger. */
internal class LogErrorDetailAction(private val core: PlayerCore) {
    fun invoke() {
        val context = core.rootView.context
        // hdclMaxLevel is read when this runs, not taken from the player snapshot.
        core.logger.recordHdcpLevel(PlaybackEventType.ERROR, context, core.hdclMaxLevel)
    }
}
