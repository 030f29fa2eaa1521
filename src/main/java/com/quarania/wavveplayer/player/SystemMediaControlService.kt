/*
 * Hosts a media session service that serves a session stored in a shared companion field and holds
 * back notification updates during a playback transition. Callers open or cancel a transition
 * through the companion, and the handler work for it runs on the main looper, where a 30-second
 * timeout clears the flag and refreshes the notification. Foreground-required updates always pass
 * and end any transition; other updates pass only when no transition is open, or when the player
 * wants to play and is buffering or ready. Starts that arrive with no session make a brief
 * foreground start and are then stopped with stopSelfResult.
 */
package com.quarania.wavveplayer.player

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.annotation.DoNotInline
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.core.app.ServiceCompat
import androidx.media3.common.Player
import android.app.ForegroundServiceStartNotAllowedException
import androidx.media3.common.util.UnstableApi
import androidx.media3.session.DefaultMediaNotificationProvider
import androidx.media3.session.MediaSession
import androidx.media3.session.MediaSessionService
import androidx.media3.session.R

/**
 * Hosts the process-local media session.
 *
 * Starts that arrive before a session has been set are stopped immediately. While a playback
 * transition is in progress, non-foreground notification updates are held back until playback
 * is active again or the transition times out.
 */
@UnstableApi
class SystemMediaControlService : MediaSessionService() {
    companion object {
        private const val TAG = "SystemMediaControl"
        private const val NOTIFICATION_CHANNEL_ID = "quarania_system_media_control"
        private const val NOTIFICATION_ID = 2026
        private const val PLAYBACK_TRANSITION_TIMEOUT_MS = 30_000L

        /**
         * Cleared in onDestroy only while it still points at the instance being destroyed, so an
         * older instance never unregisters a newer one.
         */
        @Volatile
        private var serviceInstance: SystemMediaControlService? = null

        /**
         * Read by onGetSession and onStartCommand; while it is null, every start is treated as
         * stale.
         */
        @Volatile
        internal var currentSession: MediaSession? = null

        @Volatile
        private var playbackTransitionInProgress = false

        @Volatile
        private var playbackTransitionGeneration = 0

        /**
         * The flag is set at once, so updates are held from now on. The posted block checks the
         * flag again, so a cancel that ran first does not arm the timeout. With no service
         * running, no timeout is armed.
         */
        internal fun beginPlaybackTransition() {
            playbackTransitionGeneration++
            playbackTransitionInProgress = true
            val service = serviceInstance
            if (service != null) {
                service.mainHandler.post {
                    if (playbackTransitionInProgress) {
                        service.schedulePlaybackTransitionTimeout()
                    }
                }
            }
        }

        /**
         * With no service the flag is cleared here; otherwise clearing it, removing the timeout
         * and refreshing the notification all happen together on the main thread.
         */
        internal fun cancelPlaybackTransition() {
            val service = serviceInstance
            if (service == null) {
                playbackTransitionInProgress = false
            } else {
                val generation = playbackTransitionGeneration
                service.mainHandler.post {
                    if (playbackTransitionGeneration == generation) {
                        service.cancelPlaybackTransitionInternal()
                    }
                }
            }
        }
    }

    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * If the transition is still open, this clears the flag and pushes the withheld notification;
     * that update now passes the gate because the flag is already false.
     */
    private val playbackTransitionTimeout = Runnable {
        if (playbackTransitionInProgress) {
            playbackTransitionInProgress = false
            currentSession?.let { session ->
                onUpdateNotification(session, false)
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        serviceInstance = this
        setMediaNotificationProvider(
            DefaultMediaNotificationProvider.Builder(this)
                .setChannelId(NOTIFICATION_CHANNEL_ID)
                .setNotificationId(NOTIFICATION_ID)
                .build(),
        )
    }

    override fun onDestroy() {
        Log.i(TAG, "destroy hasSession=${currentSession != null}")
        // Removes a pending timeout so it cannot fire after the service is destroyed.
        mainHandler.removeCallbacks(playbackTransitionTimeout)
        if (serviceInstance === this) {
            serviceInstance = null
            playbackTransitionInProgress = false
        }
        super.onDestroy()
    }

    override fun onGetSession(controllerInfo: MediaSession.ControllerInfo): MediaSession? = currentSession

    override fun onStartCommand(
        intent: Intent?,
        flags: Int,
        startId: Int,
    ): Int {
        Log.i(
            TAG,
            "start id=$startId action=${intent?.action} flags=$flags " +
                "hasSession=${currentSession != null} transition=$playbackTransitionInProgress",
        )
        // Both branches return START_NOT_STICKY, so the system does not recreate the service after
        // killing it.
        return if (currentSession == null) {
            // No session has been set yet, so this start is stale and is stopped right away.
            stopStaleForegroundService(startId)
            START_NOT_STICKY
        } else {
            super.onStartCommand(intent, flags, startId)
            START_NOT_STICKY
        }
    }

    override fun onUpdateNotification(
        session: MediaSession,
        startInForegroundRequired: Boolean,
    ) {
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(
                TAG,
                "notification foregroundRequired=$startInForegroundRequired " +
                    "transition=$playbackTransitionInProgress",
            )
        }
        // These updates are never held back; passing them through also closes any open transition
        // and its timeout.
        if (startInForegroundRequired) {
            finishPlaybackTransition()
            super.onUpdateNotification(session, true)
            return
        }

        // For example, during a transition a player with playWhenReady true in STATE_BUFFERING
        // passes and ends the transition. A paused player, or one that is idle or ended, returns
        // here and leaves the current notification unchanged.
        if (playbackTransitionInProgress) {
            val player = session.player
            val readyToEndTransition =
                player.playWhenReady &&
                    (
                        player.playbackState == Player.STATE_BUFFERING ||
                            player.playbackState == Player.STATE_READY
                        )
            if (!readyToEndTransition) {
                return
            }
            finishPlaybackTransition()
        }
        super.onUpdateNotification(session, false)
    }

    private fun cancelPlaybackTransitionInternal() {
        // Returning early here avoids a redundant notification update when no transition is open.
        if (!playbackTransitionInProgress) return

        playbackTransitionInProgress = false
        mainHandler.removeCallbacks(playbackTransitionTimeout)
        currentSession?.let { session -> onUpdateNotification(session, false) }
    }

    private fun finishPlaybackTransition() {
        playbackTransitionInProgress = false
        mainHandler.removeCallbacks(playbackTransitionTimeout)
    }

    private fun schedulePlaybackTransitionTimeout() {
        // Removing first keeps at most one timeout pending, so each new begin restarts the
        // 30-second window instead of adding another.
        mainHandler.removeCallbacks(playbackTransitionTimeout)
        mainHandler.postDelayed(playbackTransitionTimeout, PLAYBACK_TRANSITION_TIMEOUT_MS)
    }

    /**
     * Briefly enters the foreground with a placeholder notification, then removes it and stops
     * this start. A foreground start denied on API 31+ is logged and the service is still stopped.
     */
    private fun stopStaleForegroundService(startId: Int) {
        ensureNotificationChannel()
        val builder =
            NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)
                .setSmallIcon(R.drawable.media3_notification_small_icon)
                .setOnlyAlertOnce(true)
                .setSilent(true)
                .setOngoing(false)
        // A deferred foreground-service behavior asks the system to delay showing the
        // notification, so this short-lived placeholder may never appear.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            builder.setForegroundServiceBehavior(NotificationCompat.FOREGROUND_SERVICE_DEFERRED)
        }

        try {
            ServiceCompat.startForeground(
                this,
                NOTIFICATION_ID,
                builder.build(),
                ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK,
            )
            Log.i(TAG, "stale foreground started id=$startId")
        } catch (error: IllegalStateException) {
            // Only a foreground start denied on API 31+ is swallowed. Any other
            // IllegalStateException propagates, after the finally blocks have run.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || !Api31.isForegroundStartNotAllowed(error)) throw error
            Log.w(TAG, "stale foreground denied id=$startId; stopping service", error)
        } finally {
            // The nested finally makes stopSelfResult run even if stopForeground throws. Passing
            // startId stops the service only if this is its most recent start.
            try {
                ServiceCompat.stopForeground(this, ServiceCompat.STOP_FOREGROUND_REMOVE)
            } finally {
                Log.i(TAG, "stale service stop id=$startId stopped=${stopSelfResult(startId)}")
            }
        }
    }

    private fun ensureNotificationChannel() {
        val notificationManager = getSystemService(NotificationManager::class.java)
        val channel =
            NotificationChannel(
                NOTIFICATION_CHANNEL_ID,
                getString(R.string.default_notification_channel_name),
                NotificationManager.IMPORTANCE_LOW,
            ).apply {
                setShowBadge(false)
            }
        // This runs on every stale start, and creating a channel whose ID already exists does not
        // add a second channel.
        notificationManager?.createNotificationChannel(channel)
    }

    @RequiresApi(Build.VERSION_CODES.S)
    private object Api31 {
        /**
         * Keeps this API 31 call in its own holder rather than inlined into callers. Its result
         * alone decides whether the exception above is rethrown.
         */
        @DoNotInline
        fun isForegroundStartNotAllowed(error: IllegalStateException): Boolean =
            error is ForegroundServiceStartNotAllowedException
    }
}
