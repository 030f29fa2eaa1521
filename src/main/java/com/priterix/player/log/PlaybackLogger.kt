/*
 * Sends playback logging through one shared registry. configure registers the configuration, but
 * enables Datadog Logs only if the Datadog SDK is already initialized, so Datadog must be set up
 * before configure for logs to be enabled.
 */
package com.priterix.player.log

import androidx.media3.common.Player
import com.datadog.android.Datadog
import com.datadog.android.log.Logs
import com.datadog.android.log.LogsConfiguration

object PlaybackLogger {
    private val TAG = "PlaybackLogger"
    private val registry = LoggerRegistry()

    fun configure(loggerConfiguration: LoggerConfiguration) {
        registry.register(configuration = loggerConfiguration)

        val logConfig = LogsConfiguration.Builder().build()
        if (Datadog.isInitialized())
            Logs.enable(logConfig)
    }

    fun logMediaSource(player: Player, mediaSource: Any?) {
        logPlayer(player)
        // A null media source still detaches and resets the registry through logPlayer, but
        // attaches nothing.
        mediaSource?.let {
            registry.setValue(key = "mediaSource", value = it)
            registry.attach(player)
        }
    }

    fun logPlayer(player: Player) {
        registry.detach(player)
        registry.resetAll()
    }
}
