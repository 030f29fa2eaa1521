/*
 * Plays previously downloaded, optionally Widevine-protected media through a single ExoPlayer,
 * reading from a cache opened on the content's local directory. prepareDownload builds a
 * cache-backed data source, lets DownloadHelper resolve each period's tracks, pins one video track
 * and every audio track, and turns the resulting download request into a media source merged with
 * subtitles before starting playback. The Player.Listener installed by attachView forwards
 * play/pause, end and error events to the registered listener and starts or stops a
 * once-per-second coroutine that reports the position. detachView releases the ExoPlayer, after
 * which this instance cannot play again.
 */
package com.priterix.offline.media

import android.content.Context
import android.view.SurfaceView
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.FileDataSource
import androidx.media3.datasource.cache.Cache
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.offline.DownloadHelper
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.ui.PlayerView

import com.priterix.UserInfoSetter
import com.priterix.event.PlayerErrorCode
import com.priterix.offline.data.toolkit.Logger
import com.priterix.offline.data.toolkit.buildDrmSessionManager
import com.priterix.offline.data.toolkit.hasSupportedTrack
import com.priterix.offline.domain.model.download.DownloadContentModel
import com.priterix.utils.DownloadHelper2

import java.io.File
import java.io.IOException
import java.lang.ref.WeakReference

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

import okhttp3.internal.toImmutableList

class OfflinePlayer(context: Context) {
    private val tag = OfflinePlayer::class.simpleName!!
    /**
     * Handle to the single position-reporting loop; each start cancels the previous one so at most
     * one loop runs.
     */
    private var mediaTimeJob: Job? = null
    /**
     * Held weakly so this object does not keep the context alive; once it is cleared,
     * prepareDownload silently does nothing.
     */
    private val contextRef = WeakReference(context)
    /**
     * Main.immediate keeps the polling loop on the thread the player is used from, and
     * SupervisorJob stops one failing loop from cancelling the scope.
     */
    private val scope = CoroutineScope(Dispatchers.Main.immediate + SupervisorJob())
    val player = ExoPlayer.Builder(context).build()
    /**
     * Null until setListener is called; every callback uses a safe call, so earlier events are
     * dropped.
     */
    private var listener: UserInfoSetter.PlayerEventListener? = null

    private fun createCacheFactory(
        upstreamFactory: DataSource.Factory,
        cache: Cache,
    ): CacheDataSource.Factory {
        // FLAG_BLOCK_ON_CACHE makes a read wait for a cache span that another reader has locked
        // instead of bypassing the cache; the event listener only logs.
        return CacheDataSource.Factory().setCache(cache)
            .setUpstreamDataSourceFactory(upstreamFactory)
            .setFlags(CacheDataSource.FLAG_BLOCK_ON_CACHE)
            .setEventListener(object : CacheDataSource.EventListener {
                override fun onCachedBytesRead(cacheSizeBytes: Long, cachedBytesRead: Long) {
                    Logger.log(tag, "onCachedBytesRead")
                }

                override fun onCacheIgnored(reason: Int) {
                    Logger.log(tag, "onCacheIgnored : $reason")
                }
            })
    }

    @Synchronized
    private fun createDataSourceFactory(
        context: Context,
        downloadContent: DownloadContentModel,
    ): DataSource.Factory? {
        // A null filePath yields null, which makes prepareDownload return without playing or
        // reporting an error. Data missing from the cache is read through DefaultDataSource backed
        // by FileDataSource.
        return downloadContent.filePath?.let { path ->
            val appContext = context.applicationContext

            val defaultDataSourceFactory =
                DefaultDataSource.Factory(appContext, FileDataSource.Factory())

            createCacheFactory(
                upstreamFactory = defaultDataSourceFactory,
                cache = openCache(appContext, File(path))
            )
        }
    }

    @Synchronized
    private fun openCache(context: Context, cacheDir: File): Cache {
        // The cache is looked up by the directory's absolute path, so the same folder given as a
        // relative path maps to the same key.
        return CacheManager.getOrCreateCache(context, cacheDir.absolutePath)
    }


    @OptIn(UnstableApi::class)
    private fun setSecureSurface(view: PlayerView, isSecure: Boolean) {
        // Only a SurfaceView supports setSecure; with any other surface type the call is skipped
        // and the video is not protected from capture.
        val surface = view.videoSurfaceView
        if (surface is SurfaceView) {
            surface.setSecure(isSecure) // FLAG_SECURE
        }
    }

    private val playerListener = object : Player.Listener {
        @OptIn(UnstableApi::class)
        override fun onEvents(player: Player, events: Player.Events) {
            super.onEvents(player, events)
            Logger.log(tag, "onEvent : $events")
        }

        override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
            super.onPlayWhenReadyChanged(playWhenReady, reason)
            listener?.onPlayWhenReadyChanged(playWhenReady, reason)

            // READY also starts updates, so both paths may fire; startMediaTimeUpdates cancels the
            // old loop first, which keeps this harmless.
            if (playWhenReady) {
                startMediaTimeUpdates()
            } else {
                stopMediaTimeUpdates()
            }

            Logger.log(tag, "onPlayWhenReadyChanged : $playWhenReady ${player.currentPosition}")
        }

        override fun onPlaybackStateChanged(playbackState: Int) {
            super.onPlaybackStateChanged(playbackState)
            Logger.log(tag, "onPlaybackStateChanged : $playbackState")

            when (playbackState) {
                Player.STATE_READY -> {
                    startMediaTimeUpdates()
                }

                Player.STATE_ENDED -> {
                    // At the end of the media the position loop stops and the listener is told
                    // through onPrepare.
                    stopMediaTimeUpdates()
                    listener?.onPrepare()
                }
            }
        }

        override fun onPlayerError(error: PlaybackException) {
            super.onPlayerError(error)
            Logger.log(tag, "onPlayerError : ${error.errorCode}")
            Logger.log(tag, "onPlayerError : ${error.errorCodeName}")
            Logger.log(tag, "onPlayerError : ${error.message}")
            // The ExoPlayer error code is mapped to the app's PlayerErrorCode before being
            // reported.
            listener?.onPlayerEvent(PlayerErrorCode.fromCode(error.errorCode))
        }
    }


    fun setListener(listener: UserInfoSetter.PlayerEventListener) {
        this.listener = listener
    }

    private fun startMediaTimeUpdates() {
        Logger.log(tag, "startUpdateMediaTime")
        mediaTimeJob?.cancel()
        mediaTimeJob = scope.launch {
            while (isActive) {
                val position = player.currentPosition
                Logger.log(tag, "updateMediaTimeJob - isActive position: $position")
                // Ticks in IDLE or ENDED are skipped; e.g. a loop started at position 0 reports 0,
                // about 1000 and about 2000 while playing, then nothing once the state becomes
                // ENDED.
                if (player.playbackState != ExoPlayer.STATE_IDLE && player.playbackState != ExoPlayer.STATE_ENDED) {
                    listener?.onPositionChanged(position)
                }
                delay(1000) // 1초 간격으로 업데이트
            }
        }
    }

    private fun stopMediaTimeUpdates() {
        Logger.log(tag, "stopUpdateMediaTime")
        mediaTimeJob?.cancel()
        mediaTimeJob = null
    }

    fun attachView(playerView: PlayerView) {
        // The listener must be added before playback starts, or play/pause changes will not drive
        // the position loop.
        player.addListener(playerListener)
        setSecureSurface(playerView, true)
        playerView.videoSurfaceView?.let {
        }
        playerView.player = player
    }

    fun detachView(playerView: PlayerView) {
        // Stopping the loop first keeps it from reading a player that is about to be released.
        stopMediaTimeUpdates()
        setSecureSurface(playerView, false)
        player.release()
        player.removeListener(playerListener)
        playerView.player = null
    }

    fun pausePlayback(): Int {
        // Pausing sets playWhenReady to false, so the listener stops the position loop.
        player.pause()
        return 1
    }

    fun getDuration(): Long {
        // Returns C.TIME_UNSET until the duration of the prepared media is known.
        return player.duration
    }

    fun getCurrentPosition2(): Long {
        return player.currentPosition
    }

    fun prepareDownload(downloadContent: DownloadContentModel?) {
        // Missing content, a collected context and a missing file path all end here silently, with
        // no error sent to the listener.
        downloadContent ?: return
        val context = contextRef.get() ?: return
        val dataSourceFactory = createDataSourceFactory(context, downloadContent) ?: return

        val keySetId = downloadContent.offlineLicenseKeySetId

        // Without a key set the item plays as clear content; with one, the stored Widevine offline
        // key set is used instead of a fresh license request.
        val mediaItem = if (keySetId == null) {
            MediaItem.Builder()
                .setUri(downloadContent.sourcePath)
                .build()
        } else {
            MediaItem.Builder()
                .setUri(downloadContent.sourcePath)
                .setDrmConfiguration(
                    MediaItem.DrmConfiguration.Builder(C.WIDEVINE_UUID)
                        .setKeySetId(keySetId)
                        .build()
                )
                .build()
        }

        // Text tracks follow the content's language list in order, and tracks with no language tag
        // remain selectable.
        val trackSelectorParameters = DefaultTrackSelector.Parameters.getDefaults(context)
            .buildUpon()
            .setSelectUndeterminedTextLanguage(true)
            .setPreferredTextLanguages(*downloadContent.textLanguageList.toTypedArray())
            .build()

        val downloadHelper = DownloadHelper.forMediaItem(
            mediaItem,
            trackSelectorParameters,
            DefaultRenderersFactory(context),
            dataSourceFactory,
            keySetId?.let { buildDrmSessionManager(it, 0) }
        )

        downloadHelper.prepare(object : DownloadHelper.Callback {
            override fun onPrepared(helper: DownloadHelper, tracksInfoAvailable: Boolean) {
                // With no periods there is nothing to select; the helper is released and playback
                // never starts, without a listener call.
                if (helper.periodCount == 0) {
                    Logger.log(tag, "helper periodCount is 0")
                    helper.release()
                    return
                }

                for (periodIndex in 0 until helper.periodCount) {
                    Logger.log(tag, "periodIndex : $periodIndex")
                    val tracks = helper.getTracks(periodIndex)
                    // Any period without a supported track aborts preparation the same way, with
                    // no error reported.
                    if (!hasSupportedTrack(tracks)) {
                        helper.release()
                        return
                    }

                    // Default selections are cleared so that only the per-group selections added
                    // below end up in the request.
                    helper.clearTrackSelections(periodIndex)

                    val trackGroups = helper.getTrackGroups(periodIndex)
                    for (indexOfTracksGroup in 0 until trackGroups.length) {
                        // Each group starts from parameters with audio, video and text disabled
                        // and re-enables only its own type, so each addTrackSelection call affects
                        // just that type. E.g. one video group plus one audio group of 3 tracks
                        // gives two calls: video with one pinned index, audio with indices [0, 1,
                        // 2].
                        val trackSelectionParameters = DownloadHelper.getDefaultTrackSelectorParameters(
                            context
                        ).buildUpon()
                            .setTrackTypeDisabled(C.TRACK_TYPE_AUDIO, true)
                            .setTrackTypeDisabled(C.TRACK_TYPE_VIDEO, true)
                            .setTrackTypeDisabled(C.TRACK_TYPE_TEXT, true)
                        val tracksGroup = trackGroups[indexOfTracksGroup]
                        val trackIndices = mutableListOf<Int>()
                        trackSelectionParameters.setSelectUndeterminedTextLanguage(true)
                        trackSelectionParameters.setTrackTypeDisabled(tracksGroup.type, false)

                        if (tracksGroup.type == C.TRACK_TYPE_VIDEO) {
                            Logger.log(tag, "TRACK_TYPE_VIDEO  tracksGroup id : ${tracksGroup.id}")
                            val selectTrackIndex = DownloadHelper2.selectTrackIndex(tracksGroup, downloadContent.quality)
                            // When no track matches the requested quality, the first format in the
                            // group (index 0) is used.
                            trackIndices.add(selectTrackIndex ?: 0)
                            trackSelectionParameters.addOverride(
                                TrackSelectionOverride(tracksGroup, trackIndices.toImmutableList())
                            )
                        } else if (tracksGroup.type == C.TRACK_TYPE_AUDIO) {
                            Logger.log(tag, "TRACK_TYPE_AUDIO  tracksGroup id : ${tracksGroup.id}")
                            // Every audio track in the group is kept so that all audio variants
                            // end up in the request.
                            for (trackGroupIndex in 0 until tracksGroup.length) {
                                val format = tracksGroup.getFormat(trackGroupIndex)
                                Logger.log(tag, "TRACK_TYPE_AUDIO  trackGroupIndex : $trackGroupIndex")
                                Logger.log(tag, "TRACK_TYPE_AUDIO  format : $format")
                                trackIndices.add(trackGroupIndex)
                            }
                            Logger.log(tag, "TRACK_TYPE_AUDIO trackIndices: $trackIndices")
                            trackSelectionParameters.addOverride(
                                TrackSelectionOverride(tracksGroup, trackIndices.toImmutableList())
                            )
                        }
                        Logger.d(tag, "overrides size: ${trackSelectionParameters.build().overrides.size}")
                        helper.addTrackSelection(periodIndex, trackSelectionParameters.build())
                    }
                }

                val downloadRequest = helper.getDownloadRequest(null)
                // The request is taken before the helper is released, because release frees the
                // helper's resources.
                helper.release()

                // The media source is built from the request, so only the selected streams are
                // loaded, read through the same cache-backed factory and DRM setup.
                val mediaSource2 = androidx.media3.exoplayer.offline.DownloadHelper.createMediaSource(
                    downloadRequest,
                    dataSourceFactory,
                    keySetId?.let { buildDrmSessionManager(it, 0) }
                )

                // Side-loaded subtitles from the content's subtitleList are merged in, using the
                // same data source factory.
                val merged = mediaSource2.mergeWithSubtitles(dataSourceFactory, downloadContent.subtitleList)

                player.setMediaSource(merged)
                // The stored position is applied only when it is below the stored duration; e.g.
                // 5000 against 60000 seeks to 5000, while 60000 against 60000 starts from the
                // beginning.
                downloadContent.mediaTimeMs?.let {
                    val seekTimeMs = it.currentPosition
                    val currentPositionMs = it.duration
                    if (seekTimeMs != null && currentPositionMs != null && seekTimeMs < currentPositionMs) {
                        player.seekTo(seekTimeMs)
                    }
                }
                player.prepare()
                // play() sets playWhenReady, which triggers the listener and starts the position
                // loop.
                player.play()
            }

            override fun onPrepareError(helper: DownloadHelper, e: IOException) {
                Logger.log(tag, "onPrepareError : ${e.message}")
                // A preparation failure is reported as a generic I/O error after the helper is
                // released.
                helper.release()
                listener?.onPlayerEvent(PlayerErrorCode.fromCode(PlaybackException.ERROR_CODE_IO_UNSPECIFIED))
            }
        })
    }

    fun setUserInfo(
        guid: String,
        apiKey: String,
        credential: String,
        offlineInstanceId: String?,
        secureTwProperty: String?,
        secureTwCert: String?,
        hashKey: String?,
        hashKeyVersion: String?,
        playerId: String?,
        drmUrl: String?,
        drmVendorBroadtype: String?,
    ): Int {
        TODO("Not yet implemented")
    }
}
