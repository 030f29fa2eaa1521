/*
 * Records an ABR-typed HDCP level entry from the root view's context and core.hdclMaxLevel.
 */
package com.priterix.player.core

import com.priterix.log.PlaybackEventType

internal class LogAbrEndJob(private val core: PlayerCore) {
    fun invoke() {
        val context = core.rootView.context
        core.logger.recordHdcpLevel(PlaybackEventType.ABR, context, core.hdclMaxLevel)
    }
}
