/*
 * Exposes an attached Player to the system media controls through a Media3 MediaSession, wrapping
 * it in a forwarding player that substitutes injected metadata, reports live streams on a
 * wall-clock timeline, and routes play/pause, seek and next/previous through an optional actions
 * object. Callers attach a player, then may change metadata, actions or the enabled flag. Each
 * change funnels into updateMediaSession or refreshMediaSessionPlayer, which create, swap or
 * release the session. A listener on the attached player recreates the session when playback
 * resumes after a stop from the system controls has released it. The current session is shared
 * with SystemMediaControlService: it is set on creation and cleared on release.
 */
package com.quarania.wavveplayer.player

import android.content.ComponentName
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.annotation.OptIn
import androidx.media3.common.C
import androidx.media3.common.ForwardingPlayer
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.session.MediaController
import androidx.media3.session.MediaSession
import androidx.media3.session.SessionToken
import com.google.common.util.concurrent.ListenableFuture
import java.util.UUID

/**
 * Holds at most one MediaSession, bound to the currently attached player; release and detach
 * perform the same teardown.
 */
@OptIn(UnstableApi::class)
class SystemMediaControlManager(
    context: Context,
    enabled: Boolean = true,
) {
    private val appContext = context.applicationContext
    private var isEnabled = enabled
    private var attachedPlayer: Player? = null
    /**
     * When non-null, this replaces the player's own metadata wherever the session player reports
     * it, including the media type that decides live handling.
     */
    private var injectedMetadata: MediaMetadata? = null
    /**
     * When null, the wrapper forwards commands to the player. When set, it decides which
     * play/pause, seek and skip commands are offered and whether the player or the caller carries
     * them out.
     */
    private var actions: SystemMediaControlActions? = null
    private var mediaSession: MediaSession? = null
    private var mediaSessionPlayer: SystemMediaControlPlayer? = null
    /**
     * The connection started when the session is created; it is kept only so releaseMediaSession
     * can cancel it.
     */
    private var controller: ListenableFuture<MediaController>? = null

    // Set after the notification is dismissed: the session is only recreated once playback resumes.
    private var recreateMediaSessionOnResumeOnly = false

    /**
     * Both callbacks react only to playback starting, which clears the resume-only hold so a
     * session released by a dismissal comes back. Whichever callback fires second finds the
     * session already present and only refreshes the wrapper.
     */
    private val playerListener =
        object : Player.Listener {
            override fun onPlayWhenReadyChanged(
                playWhenReady: Boolean,
                reason: Int,
            ) {
                if (playWhenReady) {
                    recreateMediaSessionOnResumeOnly = false
                    updateMediaSession()
                }
            }

            override fun onIsPlayingChanged(isPlaying: Boolean) {
                if (isPlaying) {
                    recreateMediaSessionOnResumeOnly = false
                    updateMediaSession()
                }
            }
        }

    fun attach(
        player: Player,
        enabled: Boolean = isEnabled,
    ) {
        // The identity check stops a repeated attach of the same player from adding the listener
        // twice. Switching players moves the listener and drops the resume-only hold, so the new
        // player gets a session at once.
        if (attachedPlayer !== player) {
            attachedPlayer?.removeListener(playerListener)
            player.addListener(playerListener)
            recreateMediaSessionOnResumeOnly = false
        }
        attachedPlayer = player
        isEnabled = enabled
        // This runs even when nothing changed, so attach also resyncs the session. After a
        // dismissal, re-attaching the same paused player still creates nothing.
        updateMediaSession()
    }

    fun setEnabled(enabled: Boolean) {
        if (isEnabled == enabled) return
        isEnabled = enabled
        // Disabling drops the resume-only hold, so enabling again creates a session right away
        // instead of waiting for playback.
        if (!enabled) recreateMediaSessionOnResumeOnly = false
        updateMediaSession()
    }

    fun setMediaMetadata(metadata: MediaMetadata?) {
        injectedMetadata = metadata
        // This only swaps the wrapper if a session exists; with no session, the new value is
        // picked up when one is next built.
        refreshMediaSessionPlayer()
    }

    fun setActions(actions: SystemMediaControlActions?) {
        this.actions = actions
        refreshMediaSessionPlayer()
    }

    fun beginPlaybackTransition() {
        SystemMediaControlService.beginPlaybackTransition()
    }

    fun cancelPlaybackTransition() {
        SystemMediaControlService.cancelPlaybackTransition()
    }

    /**
     * Clearing the player and the hold means a later attach, even of the same player, re-adds the
     * listener and builds a session immediately.
     */
    fun detach() {
        cancelPlaybackTransition()
        releaseMediaSession()
        attachedPlayer?.removeListener(playerListener)
        attachedPlayer = null
        recreateMediaSessionOnResumeOnly = false
    }

    fun release() {
        detach()
    }

    fun isEnabled(): Boolean = isEnabled

    /**
     * The checks run in order. With no player or when disabled, the session is released. After a
     * dismissal, no session is made until playWhenReady is true. An existing session only gets a
     * fresh wrapper. Otherwise a new session is built.
     */
    private fun updateMediaSession() {
        val player = attachedPlayer ?: return releaseMediaSession()
        if (!isEnabled) return releaseMediaSession()
        if (recreateMediaSessionOnResumeOnly && !player.playWhenReady) return
        if (mediaSession != null) {
            refreshMediaSessionPlayer()
            return
        }

        // Metadata and actions are read through lambdas on every query, so later setter calls
        // reach this wrapper without rebuilding it.
        mediaSessionPlayer =
            SystemMediaControlPlayer(
                player = player,
                injectedMetadataProvider = { injectedMetadata },
                actionsProvider = { actions },
                notificationDismissedHandler = ::handleNotificationDismissed,
            )
        mediaSession =
            MediaSession
                .Builder(appContext, mediaSessionPlayer!!)
                .setId(UUID.randomUUID().toString())
                .build()
                .also { SystemMediaControlService.currentSession = it }
        Log.i(TAG, "session created enabled=$isEnabled")
        val sessionToken = SessionToken(appContext, ComponentName(appContext, SystemMediaControlService::class.java))
        controller = MediaController.Builder(appContext, sessionToken).buildAsync()
    }

    /**
     * A new wrapper is built instead of mutating the old one. It is assigned on the player's
     * application looper, the thread Media3 requires for replacing a session's player.
     */
    private fun refreshMediaSessionPlayer() {
        val session = mediaSession ?: return
        val player = attachedPlayer ?: return
        runOnPlayerApplicationLooper(player) {
            // A posted block can run after the session was released or replaced, or after another
            // player was attached. In that case it does nothing rather than attach a wrapper to
            // stale state.
            if (this.mediaSession !== session || attachedPlayer !== player) return@runOnPlayerApplicationLooper

            mediaSessionPlayer =
                SystemMediaControlPlayer(
                    player = player,
                    injectedMetadataProvider = { injectedMetadata },
                    actionsProvider = { actions },
                    notificationDismissedHandler = ::handleNotificationDismissed,
                )
            session.player = mediaSessionPlayer!!
        }
    }

    /**
     * The flag is set before releasing, so the release log records it and updateMediaSession keeps
     * the session away until playWhenReady turns true.
     */
    private fun handleNotificationDismissed() {
        recreateMediaSessionOnResumeOnly = true
        releaseMediaSession()
    }

    private fun releaseMediaSession() {
        Log.i(TAG, "session release hasSession=${mediaSession != null} enabled=$isEnabled resumeOnly=$recreateMediaSessionOnResumeOnly")
        // Every step tolerates an empty state, so releasing with no session only logs and clears
        // the service's session.
        controller?.cancel(true)
        controller = null
        SystemMediaControlService.currentSession = null
        mediaSession?.release()
        mediaSession = null
        mediaSessionPlayer = null
    }

    private fun runOnPlayerApplicationLooper(
        player: Player,
        block: () -> Unit,
    ) {
        val applicationLooper = player.applicationLooper
        // On the looper's own thread the swap happens synchronously; from any other thread it is
        // posted, and the session keeps the old wrapper until the post runs.
        if (applicationLooper.thread === Thread.currentThread()) {
            block()
        } else {
            Handler(applicationLooper).post(block)
        }
    }

    /**
     * Its answers are computed per call from the provider lambdas. With no actions, commands fall
     * through to the player, except seeks on live media.
     */
    private class SystemMediaControlPlayer(
        player: Player,
        private val injectedMetadataProvider: () -> MediaMetadata?,
        private val actionsProvider: () -> SystemMediaControlActions?,
        private val notificationDismissedHandler: () -> Unit,
    ) : ForwardingPlayer(player) {
        override fun getMediaMetadata(): MediaMetadata = getSystemMediaMetadata()

        /**
         * For live media with a positive duration extra, buffered, content and current positions
         * all report the same wall-clock value.
         */
        override fun getBufferedPosition(): Long = getLiveTimelinePositionMs() ?: super.getBufferedPosition()

        override fun getContentDuration(): Long = getLiveTimelineDurationMs() ?: super.getContentDuration()

        override fun getContentPosition(): Long = getLiveTimelinePositionMs() ?: super.getContentPosition()

        override fun getDuration(): Long = getLiveTimelineDurationMs() ?: super.getDuration()

        /**
         * A TV-channel or radio-station media type marks the item live and dynamic even when the
         * player's own timeline does not.
         */
        override fun isCurrentMediaItemDynamic(): Boolean = isLiveMediaType() || super.isCurrentMediaItemDynamic()

        override fun isCurrentMediaItemLive(): Boolean = isLiveMediaType() || super.isCurrentMediaItemLive()

        override fun getCurrentPosition(): Long = getLiveTimelinePositionMs() ?: super.getCurrentPosition()

        /**
         * Items are rebuilt with the substituted metadata, so item-level metadata agrees with
         * getMediaMetadata.
         */
        override fun getCurrentMediaItem(): MediaItem? = super.getCurrentMediaItem()?.withSystemMediaMetadata()

        override fun getMediaItemAt(index: Int): MediaItem = super.getMediaItemAt(index).withSystemMediaMetadata()

        /**
         * There are two layers. Live media loses every seek command. Then, if actions are set,
         * play/pause, previous and next are removed and re-added only per their flags, and seeks
         * come back when the caller handles them. Example: on non-live media with playPauseEnabled
         * and seekHandledByCaller true and nextEnabled false, the result is play/pause and all
         * five seeks but no next.
         */
        override fun getAvailableCommands(): Player.Commands {
            var commands = super.getAvailableCommands()
            if (!isSeekEnabled()) {
                commands = Player.Commands.Builder().addAll(commands).removeAll(*SEEK_COMMANDS).build()
            }

            val currentActions = actionsProvider() ?: return commands
            val builder =
                Player.Commands
                    .Builder()
                    .addAll(commands)
                    .remove(Player.COMMAND_PLAY_PAUSE)
                    .removeAll(*PREVIOUS_COMMANDS)
                    .removeAll(*NEXT_COMMANDS)

            if (currentActions.playPauseEnabled) {
                builder.add(Player.COMMAND_PLAY_PAUSE)
            }

            if (currentActions.seekHandledByCaller &&
                isSeekEnabled()
            ) {
                builder.addAll(*SEEK_COMMANDS)
            }

            if (currentActions.previousEnabled) {
                builder.addAll(*PREVIOUS_COMMANDS)
            }

            if (currentActions.nextEnabled) {
                builder.addAll(*NEXT_COMMANDS)
            }

            return builder.build()
        }

        /**
         * This mirrors getAvailableCommands, and the first matching branch wins. Live media's seek
         * denial therefore outranks seekHandledByCaller.
         */
        override fun isCommandAvailable(command: Int): Boolean =
            when {
                !isSeekEnabled() &&
                    command in SEEK_COMMANDS -> false
                command in SEEK_COMMANDS && actionsProvider()?.seekHandledByCaller == true -> true
                command == Player.COMMAND_PLAY_PAUSE && actionsProvider() != null -> actionsProvider()?.playPauseEnabled == true
                command in PREVIOUS_COMMANDS && actionsProvider() != null -> actionsProvider()?.previousEnabled == true
                command in NEXT_COMMANDS && actionsProvider() != null -> actionsProvider()?.nextEnabled == true
                else -> super.isCommandAvailable(command)
            }

        override fun isCurrentMediaItemSeekable(): Boolean = isSeekEnabled() && super.isCurrentMediaItemSeekable()

        /**
         * A non-null actions object decides alone; only without actions does the player's playlist
         * answer.
         */
        override fun hasNextMediaItem(): Boolean = actionsProvider()?.nextEnabled ?: super.hasNextMediaItem()

        override fun hasPreviousMediaItem(): Boolean = actionsProvider()?.previousEnabled ?: super.hasPreviousMediaItem()

        /**
         * The handler is told first. The player itself plays only when playPauseHandledByCaller is
         * false or no actions are set.
         */
        override fun play() {
            val currentActions = actionsProvider()
            if (currentActions != null) {
                currentActions.handler?.onPlayPause(true)
                if (currentActions.playPauseHandledByCaller) return
            }
            super.play()
        }

        override fun pause() {
            val currentActions = actionsProvider()
            if (currentActions != null) {
                currentActions.handler?.onPlayPause(false)
                if (currentActions.playPauseHandledByCaller) return
            }
            super.pause()
        }

        // Stopping from the system controls pauses playback and treats the notification as dismissed.
        override fun stop() {
            // super.stop() is never called. The player is paused unless the caller handles
            // play/pause, and then the session is released through the dismissal handler.
            val currentActions = actionsProvider()
            if (currentActions != null) {
                currentActions.handler?.onPlayPause(false)
                if (currentActions.playPauseHandledByCaller) {
                    notificationDismissedHandler()
                } else {
                    super.pause()
                    notificationDismissedHandler()
                }
            } else {
                super.pause()
                notificationDismissedHandler()
            }
        }

        override fun setPlayWhenReady(playWhenReady: Boolean) {
            val currentActions = actionsProvider()
            if (currentActions != null) {
                currentActions.handler?.onPlayPause(playWhenReady)
                if (currentActions.playPauseHandledByCaller) return
            }
            super.setPlayWhenReady(playWhenReady)
        }

        /**
         * All seek variants report the clamped target to the handler, while the default seek still
         * receives the original request.
         */
        override fun seekTo(positionMs: Long) {
            handleSeekTo(positionMs) { super.seekTo(positionMs) }
        }

        override fun seekTo(
            mediaItemIndex: Int,
            positionMs: Long,
        ) {
            handleSeekTo(positionMs) { super.seekTo(mediaItemIndex, positionMs) }
        }

        override fun seekBack() {
            // The target uses the underlying player's position, not the live override. Example: at
            // position 3000 with a back increment of 10000, the handler gets 0.
            handleSeekTo(getSeekBackPositionMs()) { super.seekBack() }
        }

        override fun seekForward() {
            handleSeekTo(getSeekForwardPositionMs()) { super.seekForward() }
        }

        override fun seekToDefaultPosition() {
            // The default position is reported to the handler as 0.
            handleSeekTo(0L) { super.seekToDefaultPosition() }
        }

        override fun seekToDefaultPosition(mediaItemIndex: Int) {
            handleSeekTo(0L) { super.seekToDefaultPosition(mediaItemIndex) }
        }

        /**
         * With actions set, a disabled next is dropped instead of passed to the player. Both
         * next variants share this rule.
         */
        override fun seekToNext() {
            val currentActions = actionsProvider() ?: return super.seekToNext()
            if (currentActions.nextEnabled) currentActions.handler?.onNext()
        }

        override fun seekToNextMediaItem() {
            val currentActions = actionsProvider() ?: return super.seekToNextMediaItem()
            if (currentActions.nextEnabled) currentActions.handler?.onNext()
        }

        /**
         * This follows the same rule as the next variants, using previousEnabled and onPrevious.
         */
        override fun seekToPrevious() {
            val currentActions = actionsProvider() ?: return super.seekToPrevious()
            if (currentActions.previousEnabled) currentActions.handler?.onPrevious()
        }

        override fun seekToPreviousMediaItem() {
            val currentActions = actionsProvider() ?: return super.seekToPreviousMediaItem()
            if (currentActions.previousEnabled) currentActions.handler?.onPrevious()
        }


        private fun getSystemMediaMetadata(): MediaMetadata = getSystemMediaMetadata(super.getMediaMetadata())

        /**
         * Injected metadata replaces the player's metadata whole rather than merging, so any field
         * it lacks is not filled from the player.
         */
        private fun getSystemMediaMetadata(baseMetadata: MediaMetadata): MediaMetadata =
            injectedMetadataProvider() ?: baseMetadata

        private fun MediaItem.withSystemMediaMetadata(): MediaItem =
            buildUpon()
                .setMediaMetadata(
                    getSystemMediaMetadata(mediaMetadata),
                ).build()

        private fun isSeekEnabled(): Boolean = !isLiveMediaType()

        /**
         * The media type is read from the substituted metadata, so injecting metadata can switch
         * live handling on or off.
         */
        private fun isLiveMediaType(): Boolean {
            val mediaType = getSystemMediaMetadata().mediaType
            return mediaType == MediaMetadata.MEDIA_TYPE_TV_CHANNEL || mediaType == MediaMetadata.MEDIA_TYPE_RADIO_STATION
        }

        private fun getLiveTimelineDurationMs(): Long? {
            if (!isLiveMediaType()) return null

            // Missing extras, an absent key (C.TIME_UNSET) or a value of zero or less give null,
            // which sends callers back to the player's own duration and positions.
            val duration =
                getSystemMediaMetadata()
                    .extras
                    ?.getLong(EXTRA_LIVE_DURATION_MS, C.TIME_UNSET)
                    ?.takeIf { it > 0L }
                    ?: return null
            return duration
        }

        // Position on the live timeline: time elapsed since the live start, clamped to the live duration.
        private fun getLiveTimelinePositionMs(): Long? {
            val duration = getLiveTimelineDurationMs() ?: return null
            val extras = getSystemMediaMetadata().extras ?: return null
            val startTimeMs =
                extras
                    .getLong(EXTRA_LIVE_START_TIME_MS, C.TIME_UNSET)
                    .takeIf { it > 0L }
                    ?: return null
            // Example: start 1,000,000, now 1,600,000 and duration 3,600,000 give 600,000. A start
            // in the future gives 0, and one older than the duration gives the duration.
            return (System.currentTimeMillis() - startTimeMs).coerceIn(0L, duration)
        }

        private fun getSeekBackPositionMs(): Long = (super.getCurrentPosition() - super.getSeekBackIncrement()).normalizeSeekPosition()

        private fun getSeekForwardPositionMs(): Long = (super.getCurrentPosition() + super.getSeekForwardIncrement()).normalizeSeekPosition()

        /**
         * The position is clamped at 0 and capped at the underlying player's duration only when
         * that duration is known and positive. Example: 95,000 with duration 90,000 gives 90,000;
         * with C.TIME_UNSET it stays 95,000.
         */
        private fun Long.normalizeSeekPosition(): Long {
            val seekPosition = coerceAtLeast(0L)
            val duration = super.getDuration()
            return if (duration == C.TIME_UNSET || duration <= 0L) seekPosition else seekPosition.coerceAtMost(duration)
        }

        private fun handleSeekTo(
            positionMs: Long,
            defaultSeek: () -> Unit,
        ) {
            val currentActions = actionsProvider()
            if (currentActions != null) {
                // Only the handler sees the clamped value.
                val seekPosition = positionMs.normalizeSeekPosition()
                currentActions.handler?.onSeekTo(seekPosition)
                if (currentActions.seekHandledByCaller) return
            }
            defaultSeek()
        }

        private companion object {
            /**
             * These seek commands are removed for live media and re-added only when the caller
             * handles seeking.
             */
            val SEEK_COMMANDS =
                intArrayOf(
                    Player.COMMAND_SEEK_TO_DEFAULT_POSITION,
                    Player.COMMAND_SEEK_IN_CURRENT_MEDIA_ITEM,
                    Player.COMMAND_SEEK_TO_MEDIA_ITEM,
                    Player.COMMAND_SEEK_BACK,
                    Player.COMMAND_SEEK_FORWARD,
                )
            val PREVIOUS_COMMANDS =
                intArrayOf(
                    Player.COMMAND_SEEK_TO_PREVIOUS,
                    Player.COMMAND_SEEK_TO_PREVIOUS_MEDIA_ITEM,
                )
            val NEXT_COMMANDS =
                intArrayOf(
                    Player.COMMAND_SEEK_TO_NEXT,
                    Player.COMMAND_SEEK_TO_NEXT_MEDIA_ITEM,
                )
        }
    }

    companion object {
        /**
         * Keys in the injected metadata's extras that put live media on a wall-clock timeline.
         * Both need positive millisecond values, and the start time is compared with
         * System.currentTimeMillis().
         */
        const val EXTRA_LIVE_DURATION_MS = "com.quarania.wavveplayer.extra.LIVE_DURATION_MS"
        const val EXTRA_LIVE_START_TIME_MS = "com.quarania.wavveplayer.extra.LIVE_START_TIME_MS"

        private const val TAG = "SystemMediaControl"
    }
}
