/*
 * Keeps the state behind one playback error log entry: a media, a device and a network sub-store,
 * plus a private tracker of the last error. updateErrorInfo overwrites every tracker field
 * together. errorSnapshot builds a new snapshot on each read and adds a category code derived from
 * the stored error code.
 */
package com.quarania.wavveplayer.log.store

import com.quarania.wavveplayer.log.model.mapper.getPlaybackErrorCategoryCode
import com.quarania.wavveplayer.log.model.snotshot.PlaybackLogErrorInfoSnapshot

class PlaybackLogErrorInfoStore {

    val mediaInfoStore = PlaybackLogMediaInfoStore()
    val deviceInfoStore = PlaybackLogDeviceInfoStore()
    val networkInfoStore = PlaybackLogNetworkInfoStore()
    val errorSnapshot: PlaybackLogErrorInfoSnapshot
        get() = _errorEventInfoStore.snapshot()
    private val _errorEventInfoStore = PlaybackLogErrorInfoTracker()

    fun updateErrorInfo(
        isLoading: Boolean,
        retryCount: Int,
        errorCode: Int,
        occurredTimestamp: String
    ) {
        _errorEventInfoStore.updateErrorInfo(
            isLoading = isLoading,
            retryCount = retryCount,
            errorCode = errorCode,
            occurredTimestamp = occurredTimestamp
        )
    }

    /**
     * Stores only the raw error code, so the category is not kept apart from the code it comes
     * from.
     */
    private class PlaybackLogErrorInfoTracker {
        /**
         * Defaults are false, zero and an empty timestamp, and a snapshot taken before any update
         * reports exactly these.
         */
        var isLoading: Boolean = false
        var retryCount: Int = 0
        var errorCode: Int = 0
        var occurredTimestamp = ""

        /**
         * errorCategoryCode is computed here on every snapshot through
         * getPlaybackErrorCategoryCode, so a change to that mapping affects every later snapshot,
         * even for an error that was stored earlier.
         */
        fun snapshot() = PlaybackLogErrorInfoSnapshot(
            isLoading = isLoading,
            retryCount = retryCount,
            categoryCode = getPlaybackErrorCategoryCode(errorCode),
            reasonCode = errorCode,
            occurredTimestamp = occurredTimestamp
        )

        fun updateErrorInfo(
            isLoading: Boolean,
            retryCount: Int,
            errorCode: Int,
            occurredTimestamp: String
        ) {
            this.isLoading = isLoading
            this.retryCount = retryCount
            this.errorCode = errorCode
            this.occurredTimestamp = occurredTimestamp
        }
    }
}
