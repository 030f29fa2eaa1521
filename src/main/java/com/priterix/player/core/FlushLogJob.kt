/*
 * Stamps the logger's ABR record with a timestamp the core builds.
 */
package com.priterix.player.core

internal class FlushLogJob(private val core: PlayerCore) {
    fun invoke() {
        core.logger.recordAbrTimestamp(core.buildLogTimestamp())
    }
}
