/*
 * Receives DRM session events from the player and writes one debug log line per event under the
 * view's tag. None of the arguments, including the error, is read or kept.
 */
package com.quarania.wavveplayer.player

import androidx.media3.exoplayer.drm.DrmSessionEventListener
import androidx.media3.exoplayer.source.MediaSource

import com.quarania.wavveplayer.toolkit.PlayerLogUtils

/**
 * Each callback logs only its own name, so the log shows the order of events and nothing about
 * their window or period.
 */
class PlayerDrmSessionEventListener : DrmSessionEventListener {

    /**
     * The exception is not logged or rethrown, so a session manager error leaves only this line in
     * the log.
     */
    override fun onDrmSessionManagerError(windowIndex: Int, mediaPeriodId: MediaSource.MediaPeriodId?, error: Exception) {
        PlayerLogUtils.d(QuaraniaPlayerView.TAG, "onDrmSessionManagerError")
    }

    override fun onDrmKeysLoaded(windowIndex: Int, mediaPeriodId: MediaSource.MediaPeriodId?) {
        PlayerLogUtils.d(QuaraniaPlayerView.TAG, "onDrmKeysLoaded")
    }

    override fun onDrmSessionReleased(windowIndex: Int, mediaPeriodId: MediaSource.MediaPeriodId?) {
        PlayerLogUtils.d(QuaraniaPlayerView.TAG, "onDrmSessionReleased")
    }

    override fun onDrmKeysRestored(windowIndex: Int, mediaPeriodId: MediaSource.MediaPeriodId?) {
        PlayerLogUtils.d(QuaraniaPlayerView.TAG, "onDrmKeysRestored")
    }

    override fun onDrmKeysRemoved(windowIndex: Int, mediaPeriodId: MediaSource.MediaPeriodId?) {
        PlayerLogUtils.d(QuaraniaPlayerView.TAG, "onDrmKeysRemoved")
    }

}
