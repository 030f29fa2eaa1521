package com.priterix.player.core

import com.priterix.log.PlaybackEventType

/** Action step that passes the error event with the current context to the logger. */
internal class LogErrorAction(private val core: PlayerCore) {
    fun invoke() {
        val context = core.rootView.context
        // Tags this bitrate capture as ERROR; the buffering step makes the same call tagged
        // BUFFERING.
        core.logger.captureBitrateStats(context, PlaybackEventType.ERROR)
    }
}
