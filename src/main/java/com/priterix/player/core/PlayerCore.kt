/*
 * Wraps a Media3 ExoPlayer and a PlayerView placed inside a caller-supplied ViewGroup, and exposes
 * playback control, track selection, volume, subtitle styling and statistics through Commander and
 * public methods. initializePlayer must run first: it tears down any previous player, then builds
 * the bandwidth meter, track selector, load control, player and views, and most other methods
 * return -1, null, false or an empty value until it has. play then builds a media source from a
 * MediaRequest and prepares it, while the inner PlayerListener turns player events into
 * PlayerCallback calls, times buffering, and rebuilds the cached video, audio and text track lists
 * the first time playback becomes ready. Statistics go to an optional EventReporter through
 * coroutines, and a debug overlay refreshes every 500 ms after each buffering phase ends while
 * debug mode is on. Every Handler here uses the main looper, so posted work and registered
 * listener events run on the main thread.
 */
package com.priterix.player.core

import android.content.Context
import android.content.res.Configuration
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.FrameLayout
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.Metadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.TrackGroup
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.common.VideoSize
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.LoadControl
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.trackselection.TrackSelector
import androidx.media3.exoplayer.upstream.BandwidthMeter
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter
import androidx.media3.exoplayer.util.EventLogger
import androidx.media3.extractor.metadata.emsg.EventMessage
import androidx.media3.extractor.metadata.id3.PrivFrame
import androidx.media3.extractor.metadata.id3.TextInformationFrame
import androidx.media3.ui.CaptionStyleCompat
import androidx.media3.ui.DefaultTrackNameProvider
import androidx.media3.ui.PlayerView
import androidx.media3.ui.SubtitleView
import com.priterix.log.EventReporter
import com.priterix.log.PlaybackLogInfoManager
import com.priterix.offline.data.preference.PooqPreferences
import com.priterix.player.PlayerListener as PlayerCallback
import com.priterix.player.log.PlaybackLogger
import com.priterix.player.model.MediaRequest
import com.priterix.player.model.SegmentMetrics
import com.priterix.player.model.TrackInfo
import com.priterix.player.ui.DebugViewer
import com.priterix.player.utils.BufferConfig
import com.priterix.player.utils.CapabilityChecker
import com.priterix.player.utils.DrmProperty
import com.priterix.player.utils.ExoFactoryTools
import com.priterix.player.utils.Logger
import com.priterix.player.utils.PlaybackSuppressionReason
import com.priterix.player.utils.PlaybackThreshold
import com.priterix.player.utils.ResizeMode
import com.priterix.player.utils.ScaleMode
import com.priterix.player.utils.StreamProtocol
import com.priterix.player.utils.TrackType
import com.priterix.player.utils.TransitionReason
import com.quarania.mediaplayer.Commander
import com.quarania.mediaplayer.model.Color
import com.quarania.mediaplayer.model.SubtitleStyle
import com.quarania.mediaplayer.model.TrackItem
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * handleAudioFocus is handed to setAudioAttributes when the player is built. rootView supplies the
 * Context for every Android and Media3 object here and is the parent that the PlayerView and the
 * debug overlay are added to.
 */
class PlayerCore(
    private val handleAudioFocus: Boolean,
    private val rootView: ViewGroup
) : Commander {

    private var player: ExoPlayer? = null
    private var playerView: PlayerView? = null
    private var playerCallback: PlayerCallback? = null
    private var statsListener: EventReporter? = null

    /**
     * Tag passed to every Logger call in this class, including those made from PlayerListener and
     * the coroutine exception handler.
     */
    private var logTag: String =
        PlayerCore::class.java.simpleName    //   로그 태그 (현재 클래스 이름 그대로)

    /**
     * Set to formatTimestamp() each time the player enters STATE_BUFFERING.
     */
    private var bufferingTimestamp: String = ""

    //  Logger utilities
    private val playerLogger: PlaybackLogInfoManager by lazy { PlaybackLogInfoManager() }

    /**
     * A single instance is kept so that removePlayerListeners can remove the same object that
     * initializePlayer added.
     */
    private val playerListener: PlayerListener = PlayerListener()
    /**
     * Attached to the player only by setDebugMode; that method removes it before adding it, so
     * repeated calls leave one registration.
     */
    private val eventLogger: EventLogger = EventLogger()

    //  메인 쓰레드 핸들러
    private val mainHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * Records each bandwidth estimate in playerLogger; the elapsed time and byte count of the
     * sample are ignored. It is registered with mainHandler, so it runs on the main thread.
     */
    private val bandwidthListener: BandwidthMeter.EventListener =
        BandwidthMeter.EventListener { timeMs, bytesTransferred, bitrateEstimate ->
            playerLogger.recordBitrate(bitrateEstimate)
        }
    /**
     * The two lambdas store the bitrate of the latest video and audio formats reported by the
     * media source. The same object supplies segment metrics to the debug overlay and is released
     * in stopMonitor.
     */
    private val mediaSourceListener: PlayerCoreListenerList.MediaSourceListener =
        PlayerCoreListenerList.MediaSourceListener(
            { format -> videoBitrate = format.bitrate.toLong() },
            { format -> audioBitrate = format.bitrate.toLong() }
        )

    /**
     * Set on the player in initializePlayer; updateDebugInfo reads its frame info for the overlay.
     */
    private val videoFrameListener: PlayerCoreListenerList.VideoFrameListener =
        PlayerCoreListenerList.VideoFrameListener()
    /**
     * Handed to ExoFactoryTools.buildMediaSource in play.
     */
    private val dataSourceListener: PlayerCoreListenerList.DataSourceListener =
        PlayerCoreListenerList.DataSourceListener()
    /**
     * Registered on the media source in play with drmHandler and removed in removePlayerListeners.
     */
    private val drmEventListener: PlayerCoreListenerList.DrmEventListener =
        PlayerCoreListenerList.DrmEventListener()

    //  미디어 소스 이벤트 리스너 핸들러
    private val mediaSourceHandler: Handler = Handler(Looper.getMainLooper())

    //  drm 이벤트 리스너 핸들러
    private val drmHandler: Handler = Handler(Looper.getMainLooper())

    //  코루틴 스코프 선언
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    //  코루틴 예외 처리기
    private val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        Logger.error(logTag, "error. coroutine exception[ ${throwable.message} ]")
    }

    //  video Max/Min 범위 정보
    private var minDurationIncreaseMs: Int = PlaybackThreshold.MIN_DURATION_INCREASE_MS.value.toInt()

    /**
     * These selector thresholds, together with minSwitchBufferMs, bandwidthFraction and
     * liveEdgeBufferFraction, are read only by createTrackSelector, so a change reaches playback
     * only when initializePlayer builds the next player.
     */
    private var maxDurationDecreaseMs: Int = PlaybackThreshold.MAX_DURATION_DECREASE_MS.value.toInt()

    /**
     * 24000 ms, that is 24 seconds.
     */
    private var minSwitchBufferMs: Int = 24000

    // minimum ratio of measured bandwidth to allocate for video
    private var bandwidthFraction: Float = PlaybackThreshold.BANDWIDTH_FRACTION.value.toFloat()

    private var liveEdgeBufferFraction: Float =
        PlaybackThreshold.BUFFERD_FRACTION_LIVE_EGED_INCREASE.value.toFloat()

    /**
     * The buffer sizes from here down to uhdBackBufferMs are read only by createLoadControl, which
     * takes min, max and back buffer from either the normal or the UHD trio and always uses
     * rebufferMs and bufferForPlaybackMs.
     */
    private var minBufferMs: Int = BufferConfig.DEFAULT_MIN_BUFFER_MS.value

    private var maxBufferMs: Int = BufferConfig.DEFAULT_MAX_BUFFER_MS.value

    private var rebufferMs: Int = BufferConfig.REBUFFER_MS.value

    private var bufferForPlaybackMs: Int = BufferConfig.BUFFER_FOR_PLAYBACK_MS.value

    private var backBufferMs: Int = BufferConfig.DEFAULT_BACK_BUFFER_MS.value

    private var uhdMinBufferMs: Int = BufferConfig.UHD_MIN_BUFFER_MS.value

    private var uhdMaxBufferMs: Int = BufferConfig.UHD_MAX_BUFFER_MS.value

    private var uhdBackBufferMs: Int = BufferConfig.UHD_BACK_BUFFER_MS.value

    /**
     * Last size reported by onVideoSizeChanged; forwarded to PlayerCallback.onResolutionChanged.
     */
    private var videoHeight: Int = 0
    private var videoWidth: Int = 0
    private var debugEnabled: Boolean = false        //  디버그 출력 독 사용 여부 (디폴트=false)

    //  ui 갱신 핸들러
    private val uiHandler: Handler = Handler(Looper.getMainLooper())

    /**
     * The same runnable object is posted and removed, so removeCallbacks in stopMonitor can find
     * it.
     */
    private var monitorRunnable: MonitorRunnable = MonitorRunnable()
    private var monitorIntervalMs: Long = 500L    // 500ms

    private var autoPlay: Boolean = true // 준비가 되면 자동 재생 여부
    /**
     * Mirror of the last state seen in onPlaybackStateChanged, so that onPlayWhenReadyChanged can
     * tell whether playback has ended.
     */
    private var playbackState: Int = Player.STATE_IDLE

    /**
     * Rebuilt by collectTracks from the player's current tracks; each entry keeps its group index
     * in currentTracks.groups and its track index inside that group.
     */
    private var videoTracks = ArrayList<TrackInfo>()
    private var audioTracks = ArrayList<TrackInfo>()
    private var textTracks = ArrayList<TrackInfo>()

    /**
     * Set by play from the content URI, reset by resetState, and shown in the debug overlay.
     */
    private var protocol: StreamProtocol = StreamProtocol.NONE    // 스트림 프로토콜
    /**
     * Used as a dp value through dpToPx when the subtitle parent has no usable measured height.
     */
    private val subtitleTextSizeSp = 24

    private var createdTime = 0L  // PlayerCore 만들어진 시간
    private var startupTime = 0L  // 플레이어 시작되기까지 걸린 시간

    /**
     * videoBitrate is seeded in play from the bandwidth meter's estimate, then overwritten by
     * mediaSourceListener with the bitrate of each new video format.
     */
    private var audioBitrate: Long = 0L
    private var videoBitrate: Long = 0L

    /**
     * Stays false until the first STATE_READY after a reset, which is what makes collectTracks and
     * startupTime run only once per playback.
     */
    private var playbackReady: Boolean = false      //  STATE_READY 상태 도달 여부
    /**
     * buffering is true from STATE_BUFFERING until the next STATE_READY; seeking is set by
     * onPositionDiscontinuity and cleared at the next STATE_READY.
     */
    private var buffering: Boolean = false
    private var seeking: Boolean = false

    //  라이브 관련
    private var liveStartTime = 0L    //  라이브 타입일때 시작 되는 시작 시간.

    /**
     * Last volume set without muting; setMute(false) restores it.
     */
    private var volume: Float = 0f

    /**
     * Wall-clock times in ms. bufferingStartTime and bufferingEndTime bound the latest buffering
     * phase, and firstPreparedTime (set in play) is the reference for first-frame time.
     */
    private var bufferingStartTime = 0L
    private var bufferingEndTime = 0L
    private var firstFrameTime = 0L
    private var firstPreparedTime = 0L
    /**
     * Sum of all buffering phases and the number of buffering starts; neither is reset by
     * resetState.
     */
    private var totalBufferingDuration = 0L
    private var bufferingCount: Long = 0
    /**
     * Incremented on every player error and set back to 0 on the first STATE_READY.
     */
    private var errorCount = 0

    /**
     * URI of the last request that play accepted.
     */
    private var currentUrl: String? = null
    /**
     * Last accepted request. collectTracks and audioTrackGroups check its URI for ".m3u8" or
     * ".mpd" to decide whether a track's label or its language is used.
     */
    private var mediaInfo: MediaRequest? = null
    /**
     * Kept so that removePlayerListeners can detach the listeners registered on it in play.
     */
    private var mediaSource: MediaSource? = null
    /**
     * Built in initializePlayer and given to the player; play reads its estimate and
     * removePlayerListeners detaches bandwidthListener from it.
     */
    private var bandwidthMeter: BandwidthMeter? = null

    private var exoFactoryTools: ExoFactoryTools
    private var debugViewer: DebugViewer

    /**
     * resetState already sets createdTime, and it is stamped again after logging so it marks
     * construction. PooqPreferences is initialized here because videoQualityPref reads from it.
     */
    init {
        Logger.debug(logTag, "info. Create")
        resetState()
        createdTime = System.currentTimeMillis()
        exoFactoryTools = ExoFactoryTools(rootView.context)
        debugViewer = DebugViewer(rootView.context)
        debugViewer.setVisibility(false)
        PooqPreferences.init(rootView.context)
    }

    /**
     * Formats the current time with date, time and a numeric zone offset such as +0900; the locale
     * only affects how digits and symbols are rendered.
     */
    fun formatTimestamp(locale: Locale = Locale.KOREA): String {
        val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ssZZZ", locale)
        return formatter.format(Calendar.getInstance().time)
    }

    /**
     * Sizes the subtitle view to the parent's full measured width and a height reduced by one
     * default text size plus heightGap, centered in the parent.
     */
    private fun applySubtitleLayout(parent: ViewParent, height: Int, view: SubtitleView) {
        val parentFrameLayout = parent as ViewGroup
        val pwidth = parentFrameLayout.measuredWidth
        val pheight = parentFrameLayout.measuredHeight
        val bMarginHeight = height >= pheight
        // heightGap is the gap between the parent height and the height passed in, or 0 when that height
        // reaches or exceeds the parent. For example, a parent of 750 and height of 600 give heightGap = 150.
        val heightGap = if (bMarginHeight) 0 else pheight - height
        // MATCH_PARENT (-1) or 0 means the parent has no usable measured height, so the size falls
        // back to subtitleTextSizeSp converted to pixels. Otherwise it scales with the parent: a
        // 750 px tall parent gives 750 * 24 / 375 = 48.
        val defaultTextSize = if (pheight==ViewGroup.LayoutParams.MATCH_PARENT || pheight==0) {
            dpToPx(view.context, subtitleTextSizeSp)
        } else {
            (pheight * 24) / 375
        }
        // Continuing the example, a parent 750 px tall with height 600 gives heightGap 150 and
        // text size 48, so the subtitle view is 750 - (48 + 150) = 552 px tall.
        val layoutParams = FrameLayout.LayoutParams(
            pwidth,pheight-(defaultTextSize+heightGap)
        )
        layoutParams.gravity = Gravity.CENTER
        view.layoutParams = layoutParams
    }
    /**
     * Returns early when there is no player view or subtitle view. The layout is applied in a post
     * on the parent so that the parent's measured size reflects the latest layout pass.
     */
    private fun updateSubtitleLayout(width: Int, height: Int) {
        val subtitleView = playerView?.subtitleView ?: return
        val parent = playerView?.let { view ->
            view.subtitleView?.parent
        }
        if (parent is ViewGroup) {
            parent.post {
                applySubtitleLayout(parent, height, subtitleView)
            }
        }
    }
    /**
     * Does nothing unless debug mode is on. It posts the runnable immediately, and the runnable
     * then reposts itself.
     */
    private fun startMonitor() {
        if (debugEnabled) {
            Logger.debug(logTag, "info. startMonitor")
            debugViewer.setVisibility(true)
            uiHandler.post(monitorRunnable)
        }
    }

    /**
     * Runs whether or not debug mode is on. Removing all callbacks and messages on uiHandler also
     * drops any pending run of MonitorRunnable, which ends the refresh loop.
     */
    private fun stopMonitor() {
        Logger.debug(logTag, "info. stopMonitor")
        debugViewer.setVisibility(false)
        uiHandler.removeCallbacks(monitorRunnable)
        uiHandler.removeCallbacksAndMessages(null)
        mediaSourceListener.release()
    }
    /**
     * Refreshes the debug overlay and schedules itself again, so the loop runs until stopMonitor
     * removes it.
     */
    private inner class MonitorRunnable : Runnable {
        override fun run() {
            try {
                updateDebugInfo()
            } catch (_: Exception) {
            }
            // The reschedule is outside the try block, so an exception while updating the overlay
            // does not stop the loop.
            uiHandler.postDelayed(
                monitorRunnable,
                monitorIntervalMs
            )
        }

    }

    /**
     * 라이브 재생 시작 시점부터 지난 시간.
     */
    val liveElapsedTime: Long
        get() {
            // Returns -1 without a player or before liveStartTime is set. Otherwise it returns
            // wall-clock ms since live playback last started; for example, a start 90 000 ms ago
            // gives 90000.
            if (!isPlayerCreated()) return -1
            if (liveStartTime <= 0) return -1
            return System.currentTimeMillis() - liveStartTime
        }

    //  조건에 따른 LoadControl 반환
    private fun createLoadControl(isUHD: Boolean): LoadControl {
        // With isUHD the min, max and back buffer come from the UHD fields; rebufferMs and
        // bufferForPlaybackMs are the same in both cases.
        val minBufferMs: Int
        val maxBufferMs: Int
        val backBuffer: Int
        if (isUHD) {
            minBufferMs = this.uhdMinBufferMs
            maxBufferMs = this.uhdMaxBufferMs
            backBuffer = this.uhdBackBufferMs
        } else {
            minBufferMs = this.minBufferMs
            maxBufferMs = this.maxBufferMs
            backBuffer = this.backBufferMs
        }
        return exoFactoryTools.createLoadControl(
            minBufferMs,
            maxBufferMs,
            bufferForPlaybackMs,
            rebufferMs,
            backBuffer
        )
    }


    /**
     * Returns "" when the preference is missing or reading it throws.
     */
    private val videoQualityPref: String
        get() {
            var videoQuality = ""
            try {
                videoQuality = PooqPreferences.getString2("video_quality", "")
            } catch (e: java.lang.Exception) {
            }
            return videoQuality
        }

    /**
     * Finds an output track group from the current tracks.
     *
     * @param groupIndex group index
     * @return selected track group
     */
    private fun findTrackGroup(trackType: Int, groupIndex: Int): TrackGroup? {
        // groupIndex is an index into player.currentTracks.groups, the same indexing that
        // collectTracks stores in TrackInfo. Returns null when the index is out of range, when
        // that group is of another type, or when there is no player.
        if (!isPlayerCreated()) return null
        var groupIndexs = groupIndex
        player?.let { currentPlayer ->
            val trackInfo = currentPlayer.currentTracks
            val size: Int = trackInfo.groups.size

            // Valid indices are 0 to size - 1; with 3 groups, -1 and 3 are rejected and logged.
            if (!(groupIndexs < 0 || groupIndexs > size - 1)) {
                val groupInfo = trackInfo.groups[groupIndexs]
                if (trackType == groupInfo.type) {
                    return groupInfo.mediaTrackGroup
                }
                Logger.debug(logTag, "warning. TrackGroups is null groupIndex[ $groupIndexs ]")
            } else {
                Logger.debug("warning. groupIndex too big or too small. size[ $size ], gIdx[ $groupIndexs ]")
            }
        }
        return null
    }

    /**
     * Finds track information from track groups.
     *
     * @param trackType track type
     * @param trackGroupIndex track group index
     * @param trackIndex track index
     * @return TrackInfo
     */
    private fun findTrackInfo(
        trackType: Int,
        trackGroupIndex: Int,
        trackIndex: Int
    ): TrackInfo? {
        // Linear search of the cached list for the entry with both the given group index and track
        // index. It returns null for an unknown track type or when collectTracks has not yet
        // filled the list.
        val trackList = getTrackList(trackType)
        if (trackList == null) return null
        val size = trackList.size
        for (index in 0 until size) {
            val info = trackList[index]
            val gIdx = info.groupIndex
            val tIdx = info.trackIndex
            if (tIdx == trackIndex) {
                if (gIdx == trackGroupIndex) {
                    return info
                }
            }
        }
        return null
    }

    /**
     * Maps a track type value to its cached list, or null for any other type.
     */
    private fun getTrackList(trackType: Int): ArrayList<TrackInfo>? {
        val trackList: ArrayList<TrackInfo>?
        if (trackType == TrackType.VIDEO.value) {
            trackList = videoTracks
        } else if (trackType == TrackType.AUDIO.value) {
            trackList = audioTracks
        } else if (trackType == TrackType.TEXT.value) {
            trackList = textTracks
        } else {
            trackList = null
        }
        return trackList
    }

    /**
     * Builds track parameters.
     *
     * @param trackType track type(video / audio / text)
     * @param isDisableRender render disable flag
     * @return DefaultTrackSelector.Parameters.Builder
     */
    private fun buildTrackParameters(
        trackType: Int,
        isDisableRender: Boolean, isDisableTrack: Boolean
    ): DefaultTrackSelector.Parameters.Builder? {
        // Returns null without a player or before the selector has mapped tracks. The builder
        // starts from the selector's current parameters, so existing settings carry over.
        if (!isPlayerCreated()) return null
        val mappedTrackInfo = (player?.trackSelector as DefaultTrackSelector).currentMappedTrackInfo
        if (mappedTrackInfo == null) {
            Logger.debug(
                logTag,
                "warning. currentMappedTrackInfo is null"
            )
            return null
        }
        val builder =
            (player?.trackSelector as DefaultTrackSelector).parameters.buildUpon()
        // When isDisableRender is false, the builder is returned with no renderer change.
        if (!isDisableRender) {
            return builder
        }

        val rendererCount = mappedTrackInfo.rendererCount
        // Every renderer of the requested type is switched to isDisableTrack: setTrackChange
        // passes false to re-enable them, and disableTextTrack passes true to turn text off.
        for (rendererIndex in 0 until rendererCount) {
            if (mappedTrackInfo.getRendererType(rendererIndex) == trackType) {
                builder.setRendererDisabled(
                    rendererIndex, isDisableTrack
                )
            }
        }
        return builder
    }


    /**
     * The lambda passed last calls reportBandwidthStats whenever ExoFactoryTools invokes it.
     */
    private fun createTrackSelector(): TrackSelector {
        return exoFactoryTools.createDefaultTrackSelector(
            minDurationIncreaseMs,
            maxDurationDecreaseMs,
            minSwitchBufferMs,
            bandwidthFraction,
            liveEdgeBufferFraction
        ) { reportBandwidthStats() }
    }

    //  선택된 트랙의 그룹/트랙 인덱스를 찾는다.
    private fun findSelectedTrack(trackType: Int): Pair<Int, Int>? {
        // Scans currentTracks.groups in order and returns the indices of the first selected track
        // in the first group of the type that has one. Returns null and logs when none is
        // selected.
        if (!isPlayerCreated()) return null

        player?.let { currentPlayer ->
            val size = currentPlayer.currentTracks.groups.size
            for (groupIndex in 0..<size) {
                val groupInfo = currentPlayer.currentTracks.groups[groupIndex]
                if (trackType == groupInfo.type) {
                    val mediaTrackGroup = groupInfo.length

                    //이 부분에서 선택된 트랙이 검색됨.
                    for (trackIndex in 0 until mediaTrackGroup) {
                        if (groupInfo.isTrackSelected(trackIndex)) {
                            return Pair(groupIndex, trackIndex)
                        }
                    }
                }
            }
            Logger.debug(logTag, "warning. track[ ${TrackType.getStrFromValue(trackType)} ] is disabled.")
        }
        return null
    }

    /**
     * Resets state.
     */
    private fun resetState() {
        // Clears per-playback state before a new player or after stop. Resetting createdTime makes
        // startupTime count from this reset to the next first STATE_READY.
        protocol = StreamProtocol.NONE
        videoTracks.clear()
        audioTracks.clear()
        textTracks.clear()
        playbackReady = false
        buffering = false
        seeking = false
        createdTime = System.currentTimeMillis()
        startupTime = 0L
        liveStartTime = 0L
    }

    /**
     * releases media source
     */
    private fun releaseMediaSource(): Int {
        // Only drops the reference to the media source and always returns 0; its listeners must
        // already be removed by then.
        Logger.debug(logTag, "info. releaseMediaSource")
        if (mediaSource != null) {
            mediaSource = null
        }
        return 0
    }

    /**
     * Releases player.
     */
    private fun releasePlayer() {
        // Callbacks are cleared first, so events raised while the player stops reach neither the
        // app nor the stats listener.
        Logger.debug(logTag, "info. releasePlayer")
        playerCallback = null
        statsListener = null
        if (isPlayerCreated()) {
            stop()
            removePlayerListeners()
            // Must follow removePlayerListeners, which needs the mediaSource reference to detach
            // the media source and DRM listeners.
            releaseMediaSource()
            player?.release()
            player = null
        }
        if (playerView != null) {
            playerView?.player = null
            detachView(playerView)
            playerView = null
        }
        // The debug overlay is detached even when no player exists, because initializePlayer adds
        // it to rootView every time.
        detachView(debugViewer)
        resetState()
        Logger.debug(logTag, "info. releasePlayer end")
    }

    //  Remove player listener & removeCallBackAndMessages By Handler
    private fun removePlayerListeners() {
        // Detaches every listener registered in initializePlayer and play, then drops every
        // pending message on the three handlers, including bandwidth events already queued on
        // mainHandler.
        mediaSource?.removeEventListener(mediaSourceListener)
        mediaSource?.removeDrmEventListener(drmEventListener)

        bandwidthMeter?.removeEventListener(bandwidthListener)

        player?.removeListener(playerListener)
        player?.clearVideoFrameMetadataListener(videoFrameListener)

        mainHandler.removeCallbacksAndMessages(null)
        mediaSourceHandler.removeCallbacksAndMessages(null)
        drmHandler.removeCallbacksAndMessages(null)
    }

    //  detach view from ViewGroup
    private fun detachView(view: View?) {
        // Only removes a view whose parent is a ViewGroup; a null or unattached view is left
        // alone.
        if (view != null && view.parent != null && (view.parent is ViewGroup)) {
            val textureExoPlayer = view.parent as ViewGroup
            textureExoPlayer.removeView(view)
        }
    }

    /**
     * Skips work when no stats listener is set. The coroutine starts on the main thread, then
     * builds and sends playerLogger's ABR JSON on Dispatchers.Default. SupervisorJob keeps one
     * failed report from cancelling others, and exceptionHandler logs the failure.
     */
    private fun reportBandwidthStats() {
        if (statsListener == null) {
            return
        }
        coroutineScope.launch(exceptionHandler) {
            val tracks = player?.currentTracks
            val currentPosition : Long =  player?.let {
                it.currentPosition
            } ?: 0
            val bufferedPosition = player?.let {
                it.bufferedPosition
            } ?: 0
            val totalBufferedDuration = player?.let {
                it.totalBufferedDuration
            } ?: 0
            val bitrate : Long = player?.let {
                val format = it.videoFormat
                format?.let {
                    format.bitrate.toLong()
                } ?: 0
            } ?: 0

            withContext(Dispatchers.Default){
                statsListener?.reportAbr(playerLogger.buildAbrEventJson())
            }
        }
    }

    /**
     * Sends playerLogger's buffering event JSON on Dispatchers.Default when a stats listener is
     * set. It is called when buffering ends.
     */
    private fun reportBufferingTime(elapsedTime : Long) {
        if (statsListener == null) {
            return
        }
        coroutineScope.launch(exceptionHandler) {
            val tracks = player?.currentTracks
            withContext(Dispatchers.Default){
                statsListener?.reportBuffering(playerLogger.buildBufferingEventJson())
            }
        }
    }

    /**
     * Sends the same ABR JSON as reportBandwidthStats, and is called when the player enters
     * STATE_BUFFERING.
     */
    private fun reportPlaybackStats() {
        if (statsListener == null) {
            return
        }
        coroutineScope.launch(exceptionHandler) {
            val tracks = player?.currentTracks
            val currentPosition : Long =  player?.let {
                it.currentPosition
            } ?: 0
            val bufferedPosition = player?.let {
                it.bufferedPosition
            } ?: 0
            val totalBufferedDuration = player?.let {
                it.totalBufferedDuration
            } ?: 0
            val bitrate : Long = player?.let {
                val format = it.videoFormat
                format?.let {
                    format.bitrate.toLong()
                } ?: 0
            } ?: 0

            withContext(Dispatchers.Default){
                statsListener?.reportAbr(playerLogger.buildAbrEventJson())
            }
        }
    }



    /**
     * Scales each channel by 255 and truncates it; with channels in 0..1, an alpha of 0.5 becomes
     * 127 because 127.5 is truncated.
     */
    private fun toArgb(color: Color): Int {
        return android.graphics.Color.argb(
            (color.alpha * 0xFF).toInt(),
            (color.red * 0xFF).toInt(),
            (color.green * 0xFF).toInt(),
            (color.blue * 0xFF).toInt()
        )
    }

    //  collect tracks (Video, Audio, Text)
    private fun collectTracks(): Int {
        // Returns -1 without a player, otherwise 0. The lists are cleared first, so repeated calls
        // never duplicate entries. The group index stored is the position in currentTracks.groups,
        // which findTrackGroup and findSelectedTrack rely on.
        if (!isPlayerCreated()) return -1
        videoTracks.clear()
        audioTracks.clear()
        textTracks.clear()

        player?.let { trackInfo ->
            val size = trackInfo.currentTracks.groups.size
            for (groupIndex in 0 until size) {
                val trackType = trackInfo.currentTracks.groups[groupIndex].getType()
                val groupInfo = trackInfo.currentTracks.groups[groupIndex]

                val trackCount = groupInfo.length
                for (trackIndex in 0..<trackCount) {
                    // Groups of any other type, such as metadata or image, are skipped.
                    if (trackType == TrackType.VIDEO.value || trackType == TrackType.AUDIO.value || trackType == TrackType.TEXT.value) {
                        // track id
                        var id = groupInfo.getTrackFormat(trackIndex).id
                        if (id == null) {
                            id = ""
                        }

                        // track name
                        val trackName =
                            DefaultTrackNameProvider(rootView.context.resources).getTrackName(
                                groupInfo.getTrackFormat(trackIndex)
                            )

                        // track codec
                        val codec = groupInfo.getTrackFormat(trackIndex)
                        var trackCodec = codec.codecs
                        if (trackCodec == null) {
                            trackCodec = ""
                        }
                        // container
                        var trackContainerMimeType = codec.containerMimeType

                        if (trackContainerMimeType == null) {
                            trackContainerMimeType = ""
                        }
                        var trackSampleMimeType = codec.sampleMimeType

                        if (trackSampleMimeType == null) {
                            trackSampleMimeType = ""
                        }

                        // values stays "" when there is no request or the URI contains neither
                        // ".m3u8" nor ".mpd". The ".m3u8" check comes first, so a URI containing
                        // both uses the label.
                        var values = ""
                        mediaInfo?.let {
                            val mediaUri = it.contentUri
                            mediaUri?.let { url ->
                                if (url.contains(".m3u8")) {
                                    values = codec.label ?: ""
                                } else if (url.contains(".mpd")) {
                                    values = codec.language ?: ""
                                }
                            }
                        }
                        if (values.isNotEmpty()) {
                            // Hyphens become underscores, so a language of "en-US" is stored as
                            // "en_US".
                            values = values.replace("-", "_")
                        }
                        val trackIsSupport = groupInfo.isTrackSupported(trackIndex)
                        val trackBitrate = codec.bitrate

                        // Null id, codecs and MIME types were turned into "" above. Support is
                        // stored as 1 or 0.
                        val item = TrackInfo(
                            id, trackType, groupIndex, trackIndex, trackName, values, trackCodec, if (trackIsSupport) 1 else 0,
                            trackContainerMimeType, trackBitrate, codec.width, codec.height, trackSampleMimeType
                        )
                        if (trackType == TrackType.VIDEO.value) {
                            videoTracks.add(item)
                        } else if (trackType == TrackType.AUDIO.value) {
                            audioTracks.add(item)

                        } else if (trackType == TrackType.TEXT.value) {
                            textTracks.add(item)
                        }
                    }
                }
            }
        }

        // The lists are logged only in debug mode.
        if (debugEnabled) {
            for (i in videoTracks.indices) {
                Logger.debug(
                    logTag,
                    "info. videoTrack [ ${videoTracks.get(i)} ]"
                )
            }

            for (i in audioTracks.indices) {
                Logger.debug(
                    logTag,
                    "info. AudioTrack [ ${audioTracks.get(i)} ]"
                )
            }

            for (i in textTracks.indices) {
                Logger.debug(
                    logTag,
                    "info. TextTrack [ ${textTracks.get(i)} ]"
                )
            }
        }
        return 0
    }

    /**
     * Converts dp to whole pixels using the display density; 24 dp at density 3.0 gives 72 px.
     */
    private fun dpToPx(context: Context, dp: Int): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp.toFloat(),
            context.resources.displayMetrics
        ).toInt()
    }

    /**
     * Both handlers re-run the subtitle layout. The configuration and the old size are not used.
     */
    fun onConfigurationChanged(newConfig: Configuration?) {
        updateSubtitleLayout(rootView.width, rootView.height)
    }

    fun onLayoutChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
        updateSubtitleLayout(width, height)
    }

    /**
     * Update debug information.
     */
    private fun updateDebugInfo() {
        // Called by MonitorRunnable every monitorIntervalMs. It gathers bitrate, container,
        // resolution, frame and segment data, position and buffered time, speed and HDCP levels,
        // and pushes them to the overlay in one update call.
        val videoProtocol :String = mediaInfo?.drmUri ?: ""
        val videoContainer : String = mediaInfo?.contentUri ?: ""
        val frameInfo : String = videoFrameListener.getFrameInfo()
        val position: Long = getCurrentPosition()
        val experience : SegmentMetrics? = mediaSourceListener.getSegmentMetrics(position)
        val currentTimeStamp : String = CapabilityChecker.formatTimestamp(position)
        val bufferedTime : String = CapabilityChecker.formatTimestamp(getBufferedDuration())

        debugViewer.update(
            getBitrate().toString(),
            getAverageBitrate().toString(),
            videoContainer,
            protocol,
            getResolution(),
            videoProtocol,
            getFrameRate().toString(),
            frameInfo,
            experience?.uri,
            experience?.bitrate,
            experience?.startTime,
            experience?.duration,
            currentTimeStamp,
            bufferedTime,
            playbackRate.toString(),
            getHdclLevel(),
            getHdclMaxLevel(),
        )
    }

    //  AudioTrack 정보 얻기
    override val audioTrackGroups: List<TrackItem>
        get() {
        // Built from the selector's mapped track info, not from currentTracks, so groupIndex here
        // is the group's position in the audio renderer's TrackGroupArray. Only non-empty groups
        // whose first track support is not FORMAT_UNSUPPORTED_SUBTYPE are listed, each described
        // by its first format. Returns an empty list without a player or mapped tracks.
        val audioTrackGroups : MutableList<TrackItem> =
            ArrayList<TrackItem>()
        player?.let {
            val trackSelector: TrackSelector = it.getTrackSelector() ?: return emptyList<TrackItem>()
            val selector = trackSelector as DefaultTrackSelector
            val trackInfo = selector.currentMappedTrackInfo ?: return emptyList<TrackItem>()
            val renderSize: Int = trackInfo.rendererCount
            for (index in 0 until renderSize) {
                if (trackInfo.getRendererType(index) == C.TRACK_TYPE_AUDIO) {
                    val groups = trackInfo.getTrackGroups(index)
                    val groupIndex: Int = groups.length
                    for (trackGroupIndex in 0 until groupIndex) {
                        if (groups.get(trackGroupIndex).length > 0) {
                            val trackSupport =
                                trackInfo.getTrackSupport(index, trackGroupIndex, 0)
                            // Only track 0 is checked, so one group yields at most one entry,
                            // however many tracks it has.
                            if (trackSupport != C.FORMAT_UNSUPPORTED_SUBTYPE) {
                                val trackInfos = groups.get(trackGroupIndex).getFormat(0)
                                val trackName =
                                    DefaultTrackNameProvider(rootView.context.resources).getTrackName(trackInfos)
                                var values: String? = null
                                mediaInfo?.let { media ->
                                    val mediaUri = media.contentUri
                                    mediaUri?.let { url ->
                                        if (url.contains(".m3u8")) {
                                            values = trackInfos.label ?: ""
                                        } else if (url.contains(".mpd")) {
                                            values =
                                                trackInfos.language ?: ""
                                        } else {
                                            values = ""
                                        }
                                    }
                                }
                                val channelCount = trackInfos.channelCount

                                // values is null when no request or content URI exists, and "" for
                                // URIs that contain neither ".m3u8" nor ".mpd".
                                val item = TrackItem(trackInfos.id, trackName, values, trackGroupIndex,0 , true, channelCount)
                                audioTrackGroups.add(item)
                            }
                        }
                    }
                }
            }
            return audioTrackGroups
        }
        return emptyList<TrackItem>()
    }

    override var playbackRate: Float
        get() {
        // Returns -1 without a player, otherwise the current speed from the playback parameters.
        if (!isPlayerCreated()) return -1F
       return player?.let {
           val params = it.getPlaybackParameters()
           params.speed
       } ?: 0f
    }
        /**
         * Sets playback rate.
         *
         * @param rate playback rate.
         */
        set(rate) {
        // Accepts rates from 0.5 to 2.0 inclusive; anything else is logged and ignored, as is any
        // call made without a player.
        if (!isPlayerCreated()) return
        if (rate<0.5f || rate>2.0f) {
            Logger.debug(logTag, "warning. playbackRate too big or too small. Rate[ $rate ]")
            return
        }
        player?.setPlaybackSpeed(rate)
    }

    /**
     * Of the entries with exactly that language, picks the one with the most channels. With a
     * 2-channel and a 6-channel entry, the 6-channel one wins; on a tie the first in list order is
     * kept.
     */
    private fun findAudioTrackByLanguage(audioTrackGroups: List<TrackItem>, language : String?) : TrackItem?{
        return audioTrackGroups.filter { it.language == language }.maxByOrNull { it.channelCount }
    }

    /**
     * Does nothing when no entry matches the language. Otherwise, on every audio renderer that has
     * a group at that index, it replaces the overrides with one covering all tracks of that group,
     * re-enables the renderer, and applies the result to the player.
     */
    override suspend fun setAudioTrack(language : String) {
        findAudioTrackByLanguage(audioTrackGroups,language)?.groupIndex?.let { index ->

        player?.let {
            val trackSelector: TrackSelector = it.getTrackSelector() ?: return
            val selector = trackSelector as DefaultTrackSelector
            val mappedTrackInfo = selector.currentMappedTrackInfo ?: return
            val parametersBuilder = selector.parameters.buildUpon()
            val rendererCount = mappedTrackInfo.rendererCount
            for (rendererIndex in 0 until rendererCount) {
                if (mappedTrackInfo.getRendererType(rendererIndex) == C.TRACK_TYPE_AUDIO) {
                    val mappedTrackGroups = mappedTrackInfo.getTrackGroups(rendererIndex)
                    if (index < mappedTrackGroups.length) {
                        val trackCount = mappedTrackGroups.get(index).length
                        // All track indices of the group are listed, for example 0, 1, 2 for a
                        // group of three, so the selector can still adapt among them.
                        val single = IntArray(trackCount)
                        for (j in 0 until trackCount) {
                            single[j] = j
                        }
                        // Create an override.
                        val select =
                            DefaultTrackSelector.SelectionOverride(index, *single.copyOf(single.size))
                        // Add the override.
                        parametersBuilder
                            .clearSelectionOverrides(rendererIndex)
                            .setRendererDisabled(rendererIndex, false)

                        parametersBuilder.setSelectionOverride(
                            rendererIndex, mappedTrackInfo.getTrackGroups(rendererIndex),
                            select
                        )
                    }
                }
            }

                // Applied once after the loop, so every audio renderer's override takes effect
                // together.
                player?.trackSelectionParameters = parametersBuilder.build()

                return
            }
        }
    }

    //  현재 재생 중인 오디오 트랙 가져오기
    override val selectedAudioTrack: TrackItem?
        get() {
        // Takes the first format of the first selected audio group in currentTracks and returns
        // the audioTrackGroups entry whose compareWithId accepts its id. Returns null when nothing
        // matches or there is no player.
        player?.let {
            val audioTrackGroups : List<TrackItem> = this.audioTrackGroups
            val size = it.currentTracks.groups.size
            for (groupIndex in 0 until size) {
                val groups = it.currentTracks.groups[groupIndex]
                if ( groups.getType() == C.TRACK_TYPE_AUDIO && groups.isSelected && groups.mediaTrackGroup.length > 0) {
                    val track : Format = groups.mediaTrackGroup.getFormat(0)
                    return  findAudioTrackById(audioTrackGroups, track.id)
                }
            }
        }
        return  null
    }

    private fun findAudioTrackById(audioTrackGroups: List<TrackItem>, groupId : String?) : TrackItem?{
        return audioTrackGroups.find { it.compareWithId(groupId) }
    }


    /**
     * Calling it again replaces the previous player entirely through releasePlayer, which also
     * drops the app callback and stats listener, so those must be registered after this call. It
     * always returns 0.
     */
    fun initializePlayer(isUHD: Boolean = false): Int {
        Logger.debug(logTag, "info. initialize player")
        releasePlayer()

        bandwidthMeter =
            DefaultBandwidthMeter.Builder(rootView.context)
                .build()
        // Bandwidth samples are delivered through mainHandler, so bandwidthListener runs on the
        // main thread.
        bandwidthMeter!!.addEventListener(mainHandler, bandwidthListener)

        val builder =
            ExoPlayer.Builder(rootView.context)
                .setRenderersFactory(DefaultRenderersFactory(rootView.context))
                .setAudioAttributes(AudioAttributes.DEFAULT, this.handleAudioFocus)
                .setTrackSelector(createTrackSelector())
                .setHandleAudioBecomingNoisy(true)
                .setLoadControl(createLoadControl(isUHD))
                .setWakeMode(C.WAKE_MODE_LOCAL)

        bandwidthMeter?.let{
            builder.setBandwidthMeter(it)
        }
        // The track selector and load control are built from the current threshold and buffer
        // fields at this moment only.
        player = builder.build()

        // Register listeners.
        player?.let {
            it.addListener(playerListener)
            it.setVideoFrameMetadataListener(videoFrameListener)
        }

        // Initialize player view.
        playerView = PlayerView(rootView.context).apply {
            // The built-in controller is turned off, so all control goes through this class.
            setUseController(false)
            setPlayer(this@PlayerCore.player)

            val param = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
            param.gravity = Gravity.CENTER
            layoutParams = param
        }
        Logger.debug(logTag, "info. add PlayerView")
        // The debug overlay is added after the PlayerView, so it draws above the video.
        playerView?.let { rootView.addView(it) }
        rootView.addView(debugViewer)

        // Caches the new player's starting volume as the value to restore after unmute.
        volume = player?.volume ?: 0f

        return 0
    }

    /**
     * Reports the flag that play will apply to playWhenReady.
     */
    fun isAutoPlay(): Boolean {
        return autoPlay
    }

    /**
     * Sets track.
     *
     * @param trackType track type
     * @param groupIndex group index
     * @param trackIndex track index
     * @return PlayerErrorCode
     */
    fun setTrackChange(trackType: Int, groupIndex: Int, trackIndex: Int, isDisableRender: Boolean = false):Int {
        // Walks every cached track of the type. Only the entry matching both indices adds an
        // override on its group with the chosen track index, and every other group of that type
        // has its override cleared. For cached (0,0), (0,1), (1,0) and a request of (0,1): (0,0)
        // changes nothing, (0,1) overrides group 0 with [1], and (1,0) clears group 1. Renderers
        // of the type are re-enabled, and -1 is returned at the first group that cannot be
        // resolved.
        if (!isPlayerCreated()) return -1

        // find track info that user selected.
        val tracks = getTrackList(trackType) ?: return -1

        // build parameter.
        val parameters: DefaultTrackSelector.Parameters.Builder =
            buildTrackParameters(trackType, true, false) ?: return -1

        for (item in tracks) {
            val gIdx = item.groupIndex
            val tIdx = item.trackIndex

            val trackGroup = findTrackGroup(trackType, gIdx) ?: return -1

            //내가 선택한 track index
            val trackIndices = ArrayList<Int>()
            trackIndices.add(trackIndex)
            val selectionOverride = TrackSelectionOverride(trackGroup, trackIndices)

            if ((gIdx == groupIndex) && (tIdx == trackIndex)) {
                parameters.addOverride(selectionOverride)
            } else if (gIdx != groupIndex) {
                parameters.clearOverride(trackGroup)
            }
        }

        // Parameters are written to the player only after the whole loop succeeds.
        player?.let {
            it.trackSelectionParameters = parameters.build()
        }

        return 0
    }

    /**
     * True from the first STATE_READY until IDLE, ENDED or a reset.
     */
    fun isPlaybackReady(): Boolean {
        return playbackReady
    }

    /**
     * Sets the min / max video bitrate.
     */
    fun setBandwidthRange(minValue: Int, maxValue: Int): Int {
        // Writes the min and max video bitrate into the selector's parameters, keeping its other
        // settings. Returns -1 without a player.
        Logger.debug(
            logTag,
            "info. setMinMaxBandwidth min[ $minValue ], max[ $maxValue ]"
        )
        if (!isPlayerCreated()) return -1

        player?.let { it ->
            val trackSelectionParameters =
                (it.trackSelector as DefaultTrackSelector).buildUponParameters()
                    .setMaxVideoBitrate(maxValue)
                    .setMinVideoBitrate(minValue)

            (it.trackSelector as DefaultTrackSelector).setParameters(trackSelectionParameters)
        }

        return 0
    }

    /**
     * Joins findSelectedTrack, which reads the player's live selection, with findTrackInfo, which
     * looks it up in the cached lists, so the result is null until collectTracks has run.
     */
    fun getSelectedTrack(trackType: Int): TrackInfo? {
        if (!isPlayerCreated()) return null
        val selected = findSelectedTrack(trackType) ?: return null
        return findTrackInfo(trackType, selected.first, selected.second)
    }

    /**
     * Returns -1 without a player, otherwise the player's duration, which Media3 reports as
     * C.TIME_UNSET while it is unknown.
     */
    fun getDuration(): Long {
        if (!isPlayerCreated()) return -1L
        return player?.let { it.duration } ?: 0L
    }

    /**
     * Takes effect on the current player only; the constructor flag is still used for the next
     * player built.
     */
    fun setHandleAudioFocus(handleAudioFocus: Boolean) {
        player?.setAudioAttributes(AudioAttributes.DEFAULT, handleAudioFocus)
    }

    /**
     * Returns -1 when there is no player or no video format yet.
     */
    fun getFrameRate(): Float {
        if (!isPlayerCreated()) return -1.0f
        return player?.videoFormat?.frameRate ?: -1.0f
    }

    /**
     * Lookups in CapabilityChecker.HdcpInfo; a missing key gives "".
     */
    fun getHdclLevel(): String {
        return CapabilityChecker.HdcpInfo[DrmProperty.HDCL_LEVEL.value] ?: ""
    }

    fun getHdclMaxLevel(): String {
        return CapabilityChecker.HdcpInfo[DrmProperty.HDCL_MAX_LEVEL.value] ?: ""
    }

    /**
     * Size of the PlayerView in pixels, or 0 when there is none or it has not been laid out.
     */
    fun getViewHeight(): Int {
        return playerView?.height ?: 0
    }

    fun getViewWidth(): Int {
        return playerView?.width ?: 0
    }

    /**
     * Ms from the last reset to the first STATE_READY; 0 until then, and -1 without a player.
     */
    fun getStartupTime(): Long {
        if (!isPlayerCreated()) return -1L
        return startupTime
    }

    /**
     * Returns -1 without a player, otherwise the duration of media buffered ahead, in ms.
     */
    fun getBufferedDuration(): Long {
        if (!isPlayerCreated()) return -1L
        return player?.let { it.totalBufferedDuration } ?: 0L
    }

    /**
     * Returns the live list, which collectTracks clears and refills in place, so a held reference
     * changes with later collections.
     */
    fun getTextTracks(): ArrayList<TrackInfo> {
        return textTracks
    }

    fun getVideoTracks(): ArrayList<TrackInfo> {
        return videoTracks
    }

    /**
     * Gets current video height.
     *
     * @return height
     */
    fun getVideoHeight(): Int {
        // Both return -1 without a player and 0 before a video format is known.
        if (!isPlayerCreated()) return -1
        return player?.videoFormat?.height ?: 0
    }

    /**
     * Gets current video width.
     *
     * @return width
     */
    fun getVideoWidth(): Int {
        if (!isPlayerCreated()) return -1
        return player?.videoFormat?.width ?: 0
    }

    /**
     * Gets current Resolution
     *
     * @return Resolution
     */
    fun getResolution(): String {
        // Built from the two getters, for example "1920x1080", or "0x0" before a video format is
        // known.
        if (!isPlayerCreated()) return ""
        return getVideoWidth().toString() + "x" + getVideoHeight().toString()
    }

    /**
     * Returns the cached unmuted volume, not the player's current volume, so it stays unchanged
     * while muted.
     */
    fun getVolume(): Float {
        if (!isPlayerCreated()) return 0f
        return volume
    }

    /**
     * Gets video bitrate.
     *
     * @return bitrate
     */
    fun getBitrate(): Int {
        if (!isPlayerCreated()) return -1
        return player?.videoFormat?.bitrate ?: getVideoHeight()
    }

    /**
     * Returns -1 without a player, while playWhenReady is true, for an empty URI, or for an
     * unsupported protocol or media source. On success it registers listeners on the new source,
     * replaces the player's media, seeks to the request's start position and prepares.
     */
    fun play(mediaInfo: MediaRequest): Int {
        Logger.debug(logTag, "info. play -> MediaInfo")
        if (!isPlayerCreated()) return -1
        if (isPlaying) return -1
        if (mediaInfo.contentUri.isEmpty()) return -1

        this.mediaInfo = mediaInfo
        protocol = CapabilityChecker.getContainerType(mediaInfo.contentUri)
        if (protocol == StreamProtocol.NOT_SUPPORTED) {
            Logger.error(logTag, "error. not support Protocol[ ${protocol.str} ]")
            return -1
        }

        // The app callback is passed in as well, so the callback set at this point is the one the
        // source receives.
        val source = exoFactoryTools.buildMediaSource(mediaInfo, null, dataSourceListener, playerCallback) ?: return -1
        mediaSource = source
        source.addEventListener(mediaSourceHandler, mediaSourceListener)
        source.addDrmEventListener(drmHandler, drmEventListener)

        player?.setMediaSource(source)
        // The seek is issued before prepare, so playback begins at startPosition.
        player?.seekTo(mediaInfo.startPosition)
        player?.playWhenReady = autoPlay

        // Seeds the bitrate with the meter's current estimate before any format is known.
        bandwidthMeter?.let {
            videoBitrate = it.bitrateEstimate
            playerLogger.recordBitrate(videoBitrate)
        }

        playerLogger.setSource(mediaInfo.contentUri, mediaInfo.drmType)
        playerCallback?.onSeekStarted()
        player?.prepare()

        // Stamped after prepare; onRenderedFirstFrame measures from this time.
        firstPreparedTime = System.currentTimeMillis()
        Logger.debug(logTag, "firstPreparedTime : $firstPreparedTime")
        player?.let { PlaybackLogger.logMediaSource(it, mediaInfo.contentUri) }
        currentUrl = mediaInfo.contentUri
        return 0
    }

    /**
     * Determines whether it is playing.
     *
     * @return true if is playing
     */
    override val isPlaying: Boolean
        get() {
        // Reflects playWhenReady rather than actual rendering, so it is also true while buffering.
        if (!isPlayerCreated()) return false
       return  player?.let {
            return it.playWhenReady //pause 상태에서도 true
        } ?: false
    }

    /**
     * Releases the player.
     *
     * @return if release was successful, 0 is returned. Otherwise -1 is returned
     */
    fun release(): Int {
        // The player is logged before the check; returns -1 when there was no player to release.
        Logger.debug(logTag, "info. release")
        player?.let { PlaybackLogger.logPlayer(it) }
        if (!isPlayerCreated()) return -1
        releasePlayer()
        return 0
    }

    /**
     * Logs a warning each time it finds no player, and most getters call it, so polling before
     * initializePlayer produces repeated warnings.
     */
    fun isPlayerCreated(): Boolean {
        if (player != null) return true
        Logger.debug(logTag, "warning. player not created. please call initializePlayer function")
        return false
    }

    /**
     * Sets playWhenReady to false, which PlayerListener forwards through onPlayWhenReadyChanged.
     */
    override fun pause() {
        Logger.debug(logTag, "info. pause")
        if (isPlayerCreated()) player?.pause()
    }

    /**
     * Affects only the next call to play.
     */
    fun setAutoPlay(isSetAutoPlay: Boolean) : Int {
        Logger.debug(
            logTag, "info. setAutoPlay[ ${(if (isSetAutoPlay) "true" else "false")} ]"
        )
        autoPlay = isSetAutoPlay
        return 0
    }

    //  LOG ON OFF
    fun setDebugMode(enable: Boolean) {
        // Switches both the monitor flag and global Logger output. The overlay is started by the
        // next end of buffering, not by this call.
        debugEnabled = enable
        Logger.setDebugEnabled(enable)
        if (isPlayerCreated()) {
            player?.removeAnalyticsListener(eventLogger)
            player?.addAnalyticsListener(eventLogger)
        }
    }

    /**
     * Resume playing contents.
     */
    override fun resume() {
        // Sets playWhenReady to true on the current player; without a player it does nothing.
        Logger.debug(logTag, "info. resume")
        if (!isPlayerCreated()) return
        player?.play()
    }

    /**
     * Setting playWhenReady first makes a seek also resume playback when paused.
     */
    override suspend fun seekTo(position: Long, seekType: Int) {
        Logger.debug(
            logTag,
            "info. seek[ $position ]"
        )
        if (!isPlayerCreated()) return
        player?.playWhenReady = true
        player?.seekTo(position)
    }

    /**
     * Sets mute.
     *
     * @param mute true: do mute / false: unmute
     */
    override fun setMute(mute: Boolean) {
        // Muting sets the player volume to 0 and keeps the cached volume. With a cached 0.7, mute
        // gives 0 and unmute sets 0.7 again.
        Logger.debug(
            logTag,
            "info. mute[ ${(if (mute) "true" else "false")} ], mLastVolume[ $volume ]"
        )
        if (!isPlayerCreated()) return
        if (mute) {
            setVolume(0f, true)
        } else setVolume(volume)
    }

    /**
     * Returns early without a player view.
     */
    override fun setSubtitleStyle(subtitleStyle: SubtitleStyle) {
        val view = playerView ?: return
        // Text and background colors come from the style; window color 0 is fully transparent,
        // edges are outlined in textBackgroundColor, and a null typeface keeps the default.
        val captionStyleCompat = CaptionStyleCompat(
            toArgb(subtitleStyle.textColor), toArgb(subtitleStyle.backgroundColor),
            0, CaptionStyleCompat.EDGE_TYPE_OUTLINE,
            toArgb(subtitleStyle.textBackgroundColor),
            null
        )
        // Applied in a post on the view so the change runs on the view's thread after pending
        // layout work.
        view.post {
            view.subtitleView?.setFractionalTextSize(subtitleStyle.fractionalTextSize)
            view.subtitleView?.setStyle(captionStyleCompat)
        }
        // The subtitle area is recomputed because the text size may have changed.
        updateSubtitleLayout(rootView.width, rootView.height)
    }

    //  콘텐츠 재생 중단
    override fun stop() {
        // Stops the overlay and resets per-playback state before stopping the player and clearing
        // its media items, so the next play starts from fresh track lists and timing.
        Logger.debug(logTag, "info. stop")

        if (!isPlayerCreated()) return
        stopMonitor()

        resetState()

        player?.let { it ->
            it.pause()
            it.stop()
            it.clearMediaItems()
        }
    }

    /**
     * Disables all text renderers and clears text overrides in one parameter update. Returns -1
     * without a player or before tracks are mapped.
     */
    fun disableTextTrack() : Int {
        if (!isPlayerCreated()) return -1
        Logger.debug(logTag, "info. setDisableTextTrack")
        val disableTextParameters = buildTrackParameters(TrackType.TEXT.value,true,true) ?: return -1

        disableTextParameters.clearOverridesOfType(TrackType.TEXT.value)
        (player?.trackSelector as DefaultTrackSelector).setParameters(disableTextParameters)
        return  0
    }

    /**
     * Register player callback.
     */
    fun setPlayerCallback(callback: PlayerCallback) {
        // Also handed to the media source built by the next play.
        playerCallback = callback
    }

    /**
     * Returns -1 without a player and 0 before a video format is known.
     */
    fun getAverageBitrate() : Int {
        if (!isPlayerCreated()) return -1
        val format = player?.let { it.videoFormat }?:return 0
        return format.averageBitrate
    }

    /**
     * Sets volume.
     *
     * @param volume value in 0.0 .. 1.0
     * @return PlayerErrorCode
     */
    fun setVolume(volume: Float, isMute: Boolean = false): Int {
        // Returns -1 without a player. When isMute is true the player volume changes but the
        // cached volume does not, which is what lets setMute restore it.
        Logger.debug(
            logTag, "info. setVolume[ $volume ] mute[${(if (isMute) "true" else "false")} ]"
        )
        if (!isPlayerCreated()) return -1

        if (!isMute) {
            this.volume = volume
        }
        player?.volume = volume

        return 0
    }

    /**
     * Register Stats Listener.
     */
    fun setStatsListener(listener: EventReporter){
        // When set, the report functions send JSON to it; when null, they return at once.
        statsListener = listener
    }

    /**
     * Gets current position.
     * 라이브인 경우 라이브 재생 시작 시점부터 지난 시간을 반환한다.
     *
     * @return current position in ms
     */
    fun getCurrentPosition() : Long {
        // For live items it returns liveElapsedTime, wall-clock ms since live playback last
        // started, or -1 before that; otherwise it returns the player's position. Returns -1
        // without a player.
        if (!isPlayerCreated()) return -1L

        return player?.run {
            if(isCurrentMediaItemLive) liveElapsedTime else{
                return currentPosition
            }
        } ?: 0
    }

    /**
     * Applies the parameters directly to the PlayerView and does not touch the subtitle layout.
     */
    fun setLayoutParams(params : FrameLayout.LayoutParams) {
        playerView?.layoutParams = params
    }

    //  화면 스케일 변경
    fun setScaleMode(scaleMode: ResizeMode, viewMode: ScaleMode) : Int{
        // Only viewMode reaches the player view, as its resize mode; the subtitle area is
        // recomputed afterwards.
        if (!isPlayerCreated()) return -1
        Logger.debug(logTag, "info. setScaleMode scaleMode[ ${scaleMode.str} ], viewMode[ ${viewMode.str} ]")
        playerView?.setResizeMode(viewMode.value)
        updateSubtitleLayout(rootView.width, rootView.height)
        return 0
    }

    //region Player Listener
    inner class PlayerListener :
        Player.Listener {

        /**
         * Translates Media3 player events into PlayerCallback calls and updates the buffering,
         * seek, live and readiness state of the outer class. reportPlayerError sends
         * playerLogger's error JSON when a stats listener is set.
         */
        private fun reportPlayerError(errorCode: Int) {
            if (statsListener == null) {
                return
            }
            coroutineScope.launch(exceptionHandler) {
                statsListener?.reportError(playerLogger.buildErrorEventJson())
            }
        }

        // 스트림 플레이 중 이상 발생시 콜됨.
        override fun onPlayerError(error: PlaybackException) {
            // Reports the error, counts it, and forwards its code name, a category number and the
            // raw code to playerCallback.onTrackChanged.
            super.onPlayerError(error)
            val errorCode = error.errorCode
            reportPlayerError(errorCode)
            errorCount += 1
            // Upper bounds are exclusive: 2001 gives 2, 2009 gives 1, 6008 gives 6, and any code
            // outside the five ranges gives 1.
            val errorType =
                if (2000 <= errorCode && errorCode < 2009) {
                    2
                } else if (3001 <= errorCode && errorCode < 3005) {
                    3
                } else if (4001 <= errorCode && errorCode < 4006) {
                    4
                } else if (5001 <= errorCode && errorCode < 5003) {
                    5
                } else if (6000 <= errorCode && errorCode < 6009) {
                    6
                } else {
                    1
                }

            playerCallback?.onTrackChanged(error.errorCodeName, errorType, error.errorCode)
        }

        /**
         * For live items, liveStartTime follows playWhenReady: it is cleared on pause and
         * restamped on play, so liveElapsedTime restarts from each resume.
         */
        override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
           super.onPlayWhenReadyChanged(playWhenReady, reason)
            player?.takeIf { it.isCurrentMediaItemLive }?.let {  _ ->
                if (!playWhenReady) {
                    liveStartTime = 0
                } else {
                    liveStartTime = System.currentTimeMillis()
                }
            }

            // After STATE_ENDED, the reason passed on is replaced with REASON_END_OF_MEDIA_ITEM
            // whatever Media3 reported.
            var reasons = if(playbackState == Player.STATE_ENDED) PlaybackSuppressionReason.REASON_END_OF_MEDIA_ITEM.value else reason

            playerCallback?.onPlayWhenReadyChanged(playWhenReady, reasons)
        }

        /**
         * The state is stored and forwarded before the branch logic, so the callback sees each
         * state before any of the per-state calls below.
         */
        override fun onPlaybackStateChanged(playbackState: Int) {
            super.onPlaybackStateChanged(playbackState)
            this@PlayerCore.playbackState =  playbackState
            playerCallback?.let { player ->
                player.onPlaybackStateChanged(playbackState)
            }
            var stateStr = ""
            when (playbackState) {
                Player.STATE_IDLE -> {
                    playbackReady = false
                    stateStr = "STATE_IDLE"
                }
                Player.STATE_BUFFERING -> {
                    // Entering BUFFERING calls playerCallback.onPlayed, sets the buffering flag,
                    // stamps the start time, counts the buffering, reports playback stats and
                    // stops the debug monitor.
                    playerCallback?.let { player ->
                        player.onPlayed()
                    }

                    buffering = true

                    //buffering을 시작하는 시점.
                    bufferingStartTime = System.currentTimeMillis()
                    bufferingTimestamp = formatTimestamp()
                    bufferingCount++

                    Logger.debug(logTag, "버퍼링 스타트 $bufferingStartTime")

                    Logger.debug(logTag, "버퍼링 카운트 $bufferingCount")

                    reportPlaybackStats()
                    stopMonitor()

                    stateStr = "STATE_BUFFERING"
                }
                Player.STATE_READY -> {
                    // Only stamped when unset, so liveStartTime keeps the time playback first
                    // became ready until a pause or reset clears it.
                    if (liveStartTime <= 0) {
                        liveStartTime = System.currentTimeMillis()
                    }

                    // A seek recorded by onPositionDiscontinuity is completed here and reported
                    // through playerCallback.onPaused.
                    if (seeking) {
                        seeking = false
                        playerCallback?.let{it ->
                            it.onPaused()
                        }
                        stateStr = "STATE_READY(SEEKING_DONE)"
                    } else {
                        stateStr = "STATE_READY"
                    }

                    // Ending a buffering phase calls playerCallback.onStopped, restarts the
                    // monitor and reports the phase duration.
                    if (buffering) {

                        playerCallback?.let{ it ->
                            it.onStopped()
                        }

                        buffering = false
                        startMonitor()
                        bufferingEndTime = System.currentTimeMillis()
                        // With a start of 10 000 and an end of 12 500, the phase is 2500 ms, which
                        // is added to totalBufferingDuration.
                        var timeDifference = bufferingEndTime - bufferingStartTime
                        totalBufferingDuration += timeDifference

                        Logger.debug(logTag, "버퍼링 끝난 시점: $bufferingEndTime ms")

                        Logger.debug(logTag, "버퍼링 시간 차이 $timeDifference ms")

                        Logger.debug(logTag, "totalBufferingDuration $totalBufferingDuration ms")

                        reportBufferingTime(timeDifference)

                        stateStr =  "$stateStr(BUFFERING_DONE)"

                    }

                    //  처음 READY 상태가 되면 트랙 정보를 수집한다.
                    if (!playbackReady) {
                        // Runs once per playback because playbackReady is set true below; it fixes
                        // startupTime, fills the track lists, clears errorCount and calls
                        // playerCallback.onSeekCompleted.
                        startupTime = System.currentTimeMillis() - createdTime

                        collectTracks()
                        errorCount = 0

                        playerCallback?.let{ it ->
                            it.onSeekCompleted()
                        }
                    }
                    playbackReady = true
                }
                // Ending clears readiness so a later READY collects tracks again, calls
                // playerCallback.onPrepared and stops the monitor.
                Player.STATE_ENDED -> {
                    playbackReady = false

                    playerCallback?.let{ it ->
                        it.onPrepared()
                    }

                    stopMonitor()
                    stateStr = "STATE_ENDED"
                }
                else -> {
                    stateStr = ""
                }
            }

            Logger.debug(logTag, "info. PlayerStateChange [ $stateStr ][ $playbackState ]")
        }

        /**
         * Measures ms from the prepare in play to the first rendered frame, for logging only.
         */
        override fun onRenderedFirstFrame() {
            playerCallback?.let { player ->
                player.onRenderedFirstFrame()
            }
            firstFrameTime = System.currentTimeMillis()
            val renderingTimeDifference = firstFrameTime - firstPreparedTime
            Logger.debug(logTag, "첫 프레임 렌더링 시간 차이: $renderingTimeDifference ms")
            Logger.debug(logTag, "첫 프레임 렌더링 시간: $firstFrameTime ms")
        }

        override fun onPositionDiscontinuity(
            oldPosition: Player.PositionInfo,
            newPosition: Player.PositionInfo, reason: Int
        ) {
            super.onPositionDiscontinuity(oldPosition, newPosition, reason)
            // Only seeks from a non-zero position count, so a seek made from position 0, such as
            // the initial seek in play, does not mark seeking.
            if (oldPosition.positionMs != 0L && reason == TransitionReason.REASON_SEEK.value) {
                seeking = true
            }
        }

        // 메타데이터 entry를 문자열로 변환하여 전달한다.
        override fun onMetadata(metadata: Metadata){
            // Each entry is turned into a string and passed to playerCallback.onErrorOccurred,
            // once per entry and in order; unknown entry types send "".
            super.onMetadata(metadata)
            for (i in 0..<metadata.length()) {
                val entry = metadata[i]

                var msg: String

                when (entry) {
                    is EventMessage -> {
                        // The message bytes are decoded with the platform default charset, a fixed
                        // prefix is removed and the text is trimmed.
                        msg = String(entry.messageData).removePrefix("ostream.gscdn").trim()
                    }
                    is TextInformationFrame -> {
                        msg = entry.values.firstOrNull() ?: ""
                    }
                    is PrivFrame -> {
                        // The private data bytes are decoded as is, with no prefix removal or
                        // trimming.
                        msg = String(entry.privateData)
                    }
                    else -> {
                         msg = ""
                    }
                }


                playerCallback?.onErrorOccurred(msg)
            }
        }

        /**
         * The new playback speed is passed to playerCallback.onVolumeChanged.
         */
        override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
            super.onPlaybackParametersChanged(playbackParameters)
            playerCallback?.let{ it -> it.onVolumeChanged(playbackParameters.speed) }

        }

        /**
         * The new size is stored and then passed to playerCallback.onResolutionChanged.
         */
        override fun onVideoSizeChanged(videoSize: VideoSize) {
            super.onVideoSizeChanged(videoSize)
            Logger.debug(logTag,
                "info. onVideoSizeChanged w[ ${videoSize.width} ] h[ ${videoSize.height} ]"
            )
            videoWidth = videoSize.width
            videoHeight = videoSize.height

            playerCallback?.onResolutionChanged(videoWidth, videoHeight)
        }
    }

    //endregion
}
