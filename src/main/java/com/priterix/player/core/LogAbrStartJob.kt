/*
 * Has the logger capture ABR-typed bitrate stats using the root view's context.
 */
package com.priterix.player.core

import com.priterix.log.PlaybackEventType

internal class LogAbrStartJob(private val core: PlayerCore) {
    fun invoke() {
        val context = core.rootView.context
        core.logger.captureBitrateStats(context, PlaybackEventType.ABR)
    }
}
