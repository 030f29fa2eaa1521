/*
 * Keeps named logger configurations and feeds them from player events once attached. Track changes
 * push each configuration's audio and video format data into a shared local log server. Playback
 * errors are sent to Datadog with the configuration's data and the device's HDR support. attach
 * registers the listener and may start the server, and detach reverses both. Configurations are
 * kept in registration order.
 */
package com.priterix.player.log

import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.priterix.player.utils.CapabilityChecker
import com.datadog.android.Datadog
import com.datadog.android.log.Logger

class LoggerRegistry {
    private val tag = "LoggerRegistry"
    private val loggers = LinkedHashMap<String, LoggerConfiguration>()
    private val server = LoggerServer()

    fun register(name: String? = null, configuration: LoggerConfiguration) {
        val _name = name ?: DEFAULT_NAME
        // Registration is first-wins: a second configuration under an existing name, or a second
        // unnamed one, is ignored.
        if (loggers.containsKey(_name)) return

        loggers[_name] = configuration
    }

    fun setValue(name: String? = null, key: String, value: Any?) {
        val _name = name ?: DEFAULT_NAME
        // Unknown names are ignored without error.
        val target = loggers[_name] ?: return
        target.put(key, value)
    }

    fun resetAll() {
        loggers.forEach { (_, loggerConfig) ->
            loggerConfig.clearVolatileData()
        }
    }

    fun attach(player: Player?) {
        player?.addListener(playerListener)
        kotlin.runCatching {
            // The lambda always returns Unit, so firstNotNullOf stops at the first registered
            // configuration, and only its enabled flag decides whether the server starts. With no
            // configurations it throws, and runCatching swallows that.
            loggers.firstNotNullOf { (_, loggerConfig) ->
                if (loggerConfig.isEnabled()) server.start()
                Unit
            }
        }
    }

    fun detach(player: Player?) {
        player?.removeListener(playerListener)
        kotlin.runCatching {
            loggers.firstNotNullOf { (_, loggerConfig) ->
                if (loggerConfig.isEnabled()) server.stop()
                Unit
            }
        }
    }

    fun publishStats(exoPlayer: ExoPlayer) {
        loggers.forEach { (_, loggerConfig) ->
            loggerConfig.apply {
                recordAudioFormat(exoPlayer)
                recordVideoFormat(exoPlayer)
                // All configurations merge into the same server map, so a key written by a later
                // configuration replaces the same key from an earlier one.
                server.putLogs(getData())
            }
        }
    }

    private val playerListener = object : Player.Listener {
        override fun onEvents(player: Player, events: Player.Events) {
            super.onEvents(player, events)
            for (i in 0 until events.size()) {
                when (events.get(i)) {
                    Player.EVENT_TRACKS_CHANGED,
                    Player.EVENT_TRACK_SELECTION_PARAMETERS_CHANGED -> {
                        if (player is ExoPlayer) publishStats(player)
                    }

                    Player.EVENT_MEDIA_ITEM_TRANSITION -> {
                        // Only a transition that leaves no current media item hands the player to
                        // PlaybackLogger.
                        if (player.currentMediaItem == null) {
                            PlaybackLogger.logPlayer(player)
                        }
                    }
                }
            }
        }

        override fun onPlayerError(error: PlaybackException) {
            super.onPlayerError(error)
            reportError(error)
        }
    }

    private fun reportError(error: PlaybackException) {
        loggers.forEach { (_, loggerConfig) ->
            val logger = Logger.Builder()
                .setNetworkInfoEnabled(true)
                .setLogcatLogsEnabled(true)
                .setRemoteSampleRate(10f)
                .setBundleWithTraceEnabled(true)
                .setName("app-player")
                .build()

            // getData returns the configuration's own map, so the device entry added next stays
            // there until clearVolatileData removes it.
            val log = loggerConfig.getData()
            addDeviceInfo(log)

            // When Datadog has not been initialized, the logger is still built but nothing is
            // sent.
            if (Datadog.isInitialized()) {
                logger.e(
                    "ExoPlayer Error | code : ${error.errorCodeName} message : ${error.localizedMessage}",
                    error,
                    log
                )
            }
        }
    }

    private fun addDeviceInfo(log: HashMap<String, Any?>) {
        val device = hashMapOf<String, Any?>()
        val hdrMode = arrayListOf<String>()

        if (CapabilityChecker.isDolbyVisionSupported()) hdrMode.add("dolbyVision")
        if (CapabilityChecker.isHdr10PlusSupported()) hdrMode.add("hdr10")

        device["HDR Mode"] = hdrMode.mapNotNull { option ->
            when (option) {
                "dolbyVision" -> "dolbyVision"
                "hdr10" -> "hdr10"
                else -> null
            }
        }.joinToString(",")

        log["device"] = device
    }

    companion object {
        private const val DEFAULT_NAME = "_quarania.logger.default"
    }
}
