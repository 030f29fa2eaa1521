/*
 * Keeps the state behind one buffering log entry: a media, a device and a network sub-store, plus
 * an internal buffering store. updateBufferingInfo passes all three values to that store, and
 * bufferingSnapshot builds a new snapshot from it on each read.
 */
package com.quarania.wavveplayer.log.store

import com.quarania.wavveplayer.log.model.snotshot.PlaybackLogBufferingInfoSnapshot

class PlaybackLogBufferingInfoStore {

    val mediaInfoStore = PlaybackLogMediaInfoStore()
    val deviceInfoStore = PlaybackLogDeviceInfoStore()
    val networkInfoStore = PlaybackLogNetworkInfoStore()
    val bufferingSnapshot: PlaybackLogBufferingInfoSnapshot
        get() = _bufferingMainInfoStore.snapshot()
    private val _bufferingMainInfoStore = PlaybackLogBufferingMainInfoStore()

    fun updateBufferingInfo(
        isLoading: Boolean,
        occurredTimestamp: String,
        durationMs: Long
    ) {
        _bufferingMainInfoStore.updateBufferingInfo(
            isLoading = isLoading,
            occurredTimestamp = occurredTimestamp,
            durationMs = durationMs
        )
    }

}
