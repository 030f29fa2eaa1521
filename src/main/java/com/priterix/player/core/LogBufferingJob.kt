/*
 * Records an HDCP level entry typed as BUFFERING, from the root view's context and
 * core.hdclMaxLevel.
 */
package com.priterix.player.core

import com.priterix.log.PlaybackEventType

internal class LogBufferingJob(private val core: PlayerCore) {
    operator fun invoke() {
        val context = core.rootView.context
        core.logger.recordHdcpLevel(PlaybackEventType.BUFFERING, context, core.hdclMaxLevel)
    }
}
