package com.priterix.player.core

import com.priterix.log.PlaybackEventType

/** Action step that passes the buffering event with the current context to the logger. */
internal class LogBufferingAction(private val core: PlayerCore) {
    fun invoke() {
        val context = core.rootView.context
        // This is the same capture as the error path, but tagged BUFFERING.
        core.logger.captureBitrateStats(context, PlaybackEventType.BUFFERING)
    }
}
