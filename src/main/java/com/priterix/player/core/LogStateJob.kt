/*
 * Logs a buffering record flagged true whenever the core isn't playbackReady, with its timestamp
 * and elapsed time.
 */
package com.priterix.player.core

internal class LogStateJob(
    private val core: PlayerCore,
    private val elapsedTimeMs: Long
) {
    operator fun invoke() {
        core.logger.recordBuffering(
            !core.playbackReady,
            core.bufferingTimestamp,
            elapsedTimeMs
        )
    }
}
