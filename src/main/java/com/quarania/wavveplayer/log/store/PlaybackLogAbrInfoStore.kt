/*
 * Keeps the state behind one ABR log entry: a media, a device and a network sub-store, plus a
 * private tracker holding the last ABR timestamp. Callers write through updateAbrInfo and read
 * abrEventSnapshot, which builds a new snapshot from the tracker's current value.
 */
package com.quarania.wavveplayer.log.store

import com.quarania.wavveplayer.log.model.snotshot.PlaybackLogAbrInfoSnapshot

class PlaybackLogAbrInfoStore {

    val mediaInfoStore = PlaybackLogMediaInfoStore()
    val deviceInfoStore = PlaybackLogDeviceInfoStore()
    val networkInfoStore = PlaybackLogNetworkInfoStore()
    /**
     * The getter runs on every read, so it can use the tracker even though the tracker is declared
     * below it.
     */
    val abrEventSnapshot: PlaybackLogAbrInfoSnapshot
        get() = _abrEventInfoStore.snapshot()
    private val _abrEventInfoStore = PlaybackLogAbrInfoTracker()

    fun updateAbrInfo(occurredTimestamp: String) {
        _abrEventInfoStore.updateAbrInfo(occurredTimestamp)
    }

    private class PlaybackLogAbrInfoTracker {
        var occurredTimestamp = ""

        fun snapshot() = PlaybackLogAbrInfoSnapshot(occurredTimestamp)

        fun updateAbrInfo(
            occurredTimestamp: String
        ) {
            this.occurredTimestamp = occurredTimestamp
        }
    }

}
