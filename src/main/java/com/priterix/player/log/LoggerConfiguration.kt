/*
 * Holds one mutable map of log fields: the version fields set at construction, values supplied by
 * callers, and the latest audio and video format summaries. Writers add or replace keys, and
 * clearVolatileData drops everything except four retained keys so the map can be reused.
 */
package com.priterix.player.log

import androidx.media3.exoplayer.ExoPlayer

class LoggerConfiguration(appVersion: String, private val enabled: Boolean) {
    private val data = hashMapOf<String, Any?>()

    private val logVersion = "0.0.1"

    private val name = "LoggerConfiguration"

    private fun removeKeysExcept(map: HashMap<String, Any?>, vararg keys: String) {
        // The keys to remove are copied into a list first, because removing from the map while
        // iterating its key view would throw ConcurrentModificationException.
        val entriesToRemove = map.keys.filter { it !in keys }
        entriesToRemove.forEach {
            map.remove(it)
        }
    }

    init {
        data["logVersion"] = logVersion
        data["appVersion"] = appVersion
    }

    fun clearVolatileData() {
        synchronized(data) {
            removeKeysExcept(data, "logVersion", "appVersion", "uno", "guid")
        }
    }

    /**
     * Returns the live map itself, so a caller that writes into it changes this configuration's
     * data.
     */
    fun getData() = data

    fun isEnabled() = enabled

    fun put(key: String, value: Any?) {
        // Null values are dropped rather than stored, so put never erases an existing key.
        if (value == null) {
            return
        }

        synchronized(data) {
            data[key] = value
        }
    }

    /**
     * Record the current Audio format
     */
    fun recordAudioFormat(exoPlayer: ExoPlayer) {
        // Only the non-null format fields are included, and the whole audio entry is replaced on
        // each call, so fields from a previous format do not linger. With no audio format, the
        // entry becomes an empty map.
        var bit = hashMapOf<String, Any>()
        val trackId = exoPlayer.audioFormat?.id
        val bitrate = exoPlayer.audioFormat?.bitrate
        val audioCodec = exoPlayer.audioFormat?.codecs
        val channelCount = exoPlayer.audioFormat?.channelCount

        trackId?.let {
            bit["trackId"] = it
        }
        bitrate?.let {
            bit["bitrate"] = it
        }

        audioCodec?.let {
            bit["codec"] = it
        }

        channelCount?.let {
            bit["channelCount"] = it
        }
        this.data["audio"] = bit
    }

    /**
     * Record the current Video format
     */
    fun recordVideoFormat(exoPlayer: ExoPlayer) {
        var bit = hashMapOf<String, Any>()
        val trackId = exoPlayer.videoFormat?.id
        val bitrate = exoPlayer.videoFormat?.bitrate
        val videoCodec = exoPlayer.videoFormat?.codecs

        trackId?.let {
            bit["trackId"] = it
        }
        bitrate?.let {
            bit["bitrate"] = it
        }

        videoCodec?.let {
            bit["codec"] = it
        }
        this.data["video"] = bit
    }
}
