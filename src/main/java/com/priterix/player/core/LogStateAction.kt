package com.priterix.player.core

/** Action step that reports state transition into the logger. */
internal class LogStateAction(private val core: PlayerCore, private val state: Int) {
    fun invoke() {
        // The logger gets the negation of playbackReady, with errorCount and description read now.
        val isNotReady = !core.playbackReady
        val errorCount = core.errorCount
        val stateDescription = core.buildStateDescription()
        core.logger.recordError(isNotReady, errorCount, state, stateDescription)
    }
}
