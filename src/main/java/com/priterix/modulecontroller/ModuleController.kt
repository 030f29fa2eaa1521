/*
 * Runs one video player view for the host. It adds a player core and an ad manager to the given
 * root view, fetches streaming data for a content id, turns that data into a media request with
 * headers and DRM, and starts playback. playContent builds a required and an optional request,
 * loads it on an IO coroutine and handles the result on the main thread. There
 * handleStreamingSuccess stores the header and DRM fields that play later reads through
 * buildMediaInfo. Player callbacks, ad callbacks, four self-rescheduling main-looper handlers and
 * one delayed runnable become calls on the host's PlayerEventListener. setUserInfo must come
 * before playContent, and release ends the instance.
 */
package com.priterix.modulecontroller

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import com.priterix.WatchStage
import com.priterix.ad.AdManager
import com.priterix.ad.utils.RollType
import com.priterix.data.QuaraniaPlayerRepository
import com.priterix.data.model.request.ReqOptionalStreamingData
import com.priterix.data.model.request.ReqRequireStreamingData
import com.priterix.data.model.request.ReqStreaming
import com.priterix.data.model.response.ResponseData
import com.priterix.data.model.response.streaming.ResStreaming
import com.priterix.data.model.response.streaming.ResStreamingAdInfo
import com.priterix.event.ApiErrorCode
import com.priterix.event.EventType
import com.priterix.event.LogCategory
import com.priterix.event.PlayerErrorCategory
import com.priterix.event.PlayerErrorCode
import com.priterix.UserInfoSetter.PlayerEventListener
import com.priterix.log.EventReporter
import com.priterix.model.AdMetadata
import com.priterix.model.EventItem
import com.priterix.model.ProxyMetadata
import com.priterix.model.UserInfo
import com.priterix.player.PlayerListener
import com.priterix.player.QuaraniaPlayerCore
import com.priterix.player.model.MediaRequest
import com.priterix.player.model.TrackInfo
import com.priterix.player.utils.PreviewMode
import com.priterix.player.utils.StreamProtocol
import com.priterix.player.utils.TrackType
import com.priterix.utils.AudioCodec
import com.priterix.utils.PlaybackType
import com.priterix.utils.PlayerHelper
import com.priterix.utils.Resolution
import com.priterix.utils.ScaleType
import com.priterix.utils.VideoCodec
import com.priterix.utils.VideoRange
import com.priterix.utils.QuaraniaLog
import com.google.gson.Gson
import com.quarania.mediaplayer.model.SubtitleStyle
import com.quarania.mediaplayer.model.TrackItem
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Quarania 모듈 컨트롤러
 * 비디오 재생, DRM, 광고, 스트림 관리를 담당
 */
class ModuleController (private val rootView: ViewGroup) {
    private val tag = ModuleController::class.java.simpleName

    // User & Content Data
    private var userInfo: UserInfo? = null
    /**
     * Holds the last successful streaming response. It is set in handleStreamingSuccess before the
     * headers are derived from it, and resetState clears it.
     */
    private var streaming: ResStreaming? = null

    // Player State
    private var startPosition = 0L
    private var listener: PlayerEventListener? = null
    /**
     * Controls both the ad hand-off in handleStreamingSuccess and the metadata routing in
     * onErrorOccurred. When false, ad info in responses is ignored and metadata strings are parsed
     * in this class instead.
     */
    private var adEnabled: Boolean = false
    var scaleMode: ScaleType = ScaleType.NONE
        private set
    /**
     * Remembered from the last requestStreaming call so that handleStreamingSuccess can pick the
     * URL field that matches this request.
     */
    private var contentType = PlaybackType.NONE
    private var quality = Resolution.SD
    /**
     * Starts as "none" and is replaced by each response's play id, or by "none" again when the
     * response has none. buildRequireRequest sends it back as lastPlayId.
     */
    private var playId = "none"

    // Streaming Headers & DRM
    private var networkHeaders: Map<String, String>? = null//스트리밍 헤더 정보
    private var drmMetaData: HashMap<String, String>? = null//DRM 메타 데이터
    /**
     * Set by setDrmMeta. buildMediaInfo attaches DRM only when the type, this URL and the metadata
     * map are all non-empty.
     */
    private var drmLicenseUrl = ""
    private var drmType = ""

    // Timer Management
    private var bookmarkHandler: Handler? = BookmarkHandler(this)
    /**
     * The four handlers are created here but post nothing until startHandlers. Each tick replaces
     * its field with a fresh handler, and a null field is what ends the chain after
     * removeAllHandlers.
     */
    private var progressHandler: Handler? = ProgressHandler(this)
    private var durationHandler: Handler? = DurationHandler(this)
    private var adProgressHandler: Handler? = AdProgressHandler(this)

    /**
     * Tick intervals are 10 s for bookmark, 1 s for progress, 5 min for duration and 100 ms for ad
     * progress.
     */
    private val bookmarkIntervalMs = TimeUnit.SECONDS.toMillis(10)
    private val progressIntervalMs = TimeUnit.SECONDS.toMillis(1)
    private val durationIntervalMs = TimeUnit.MINUTES.toMillis(5)
    private val adProgressIntervalMs = TimeUnit.MILLISECONDS.toMillis(100)

    // Stage & Braze Timer
    private val stageSent = hashMapOf(
        WatchStage.EARLY_STAGE to false,
        WatchStage.MIDDLE_STAGE to false,
        WatchStage.LATE_STAGE to false,
        WatchStage.FINALE to false
    )
    /**
     * Used to post brazeRunnable. removeBrazeTimer clears every callback and message queued on it.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Fires once the stage delay has passed since the last startBrazeTimer call with no removal in
     * between. It marks EARLY_STAGE, which notifies the listener only the first time.
     */
    private val brazeRunnable = Runnable { markStageSent(WatchStage.EARLY_STAGE) }
    private val brazeDelayMs = TimeUnit.MINUTES.toMillis(10)

    // Coroutine Management
    private val job = SupervisorJob()
    /**
     * Streaming coroutines run under job, so cancelling job in release also cancels any request
     * still in flight. Being a SupervisorJob, one failed child does not cancel the parent.
     * streamingJob keeps the newest request so the next one can cancel it.
     */
    private var streamingJob: Job? = null

    /** 재생 중 여부 */
    val isPlaying: Boolean
        get() = playerCore.isPlaying()

    val isBuffering
        get() = playerCore.isBuffering()

    val isDash
        get() = playerCore.isWidevineAvailable()

    val isHdr10
        get() = playerCore.isHdr10Available()

    val isSurroundEnabled
        get() = playerCore.isNetworkAvailable()

    val isDolbyVision
        get() = playerCore.isWifiAvailable()

    // Core Components
    private val dataManager: QuaraniaPlayerRepository
    private val playerCore: QuaraniaPlayerCore
    private val adManager: AdManager

    init {
        QuaraniaLog.info(tag, "info. ModuleController Created")
        dataManager = QuaraniaPlayerRepository().apply {  }

        // Player Core 생성
        playerCore = QuaraniaPlayerCore(rootView.context).apply {
            // CoreListener routes every player-core callback back into this controller.
            setListener(CoreListener())
            // The player fills rootView in both dimensions.
            layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT).apply {
                gravity = Gravity.CENTER
            }
            // Adds the player as a child of rootView; release removes it again.
            this@ModuleController.rootView.addView(this)
        }

        // Ad Manager 생성
        adManager = AdManager(rootView).apply {
            // The ad manager gets the same rootView, and AdEventListener turns its callbacks into
            // mute changes.
            setListener(AdEventListener())
        }
    }

    fun setAutoPlay(autoPlay: Boolean) {
        QuaraniaLog.info(tag, "info. setAutoPlay[ $autoPlay ]")
        playerCore.setAutoBitrate(autoPlay)
    }

    fun setDebug(enable: Boolean) {
        QuaraniaLog.info(tag, "info. setDebug[ $enable ]")
        playerCore.setDebug(enable)
        dataManager.setLoggingEnabled(enable)
        adManager.setDebug(enable)
    }

    fun disableTextTrack(): Int {
        QuaraniaLog.info(tag, "info. setDisableTextTrack")
        playerCore.getAvailableBitrate()
        return 0
    }

    /**
     * Overwrites all three DRM fields. They take effect only on the next play call, because
     * buildMediaInfo reads them there.
     */
    fun setDrmMeta(licenseUrl: String, drmMetaData: HashMap<String, String>, drmType: String) {
        QuaraniaLog.info(tag, "info. setDrmMeta")
        this.drmLicenseUrl = licenseUrl
        this.drmMetaData = drmMetaData
        this.drmType = drmType
    }

    /** 재생 속도 반환 */
    val playbackRate: Float
        get() = playerCore.getPlayBackRate()

    fun setListener(l: PlayerEventListener) {
        QuaraniaLog.info(tag, "info. setListener")
        listener = l
    }

    val playerViewHeight: Int
        get() = playerCore.getPlayerViewHeight()

    fun setMinMaxBandwidth(min: Int, max: Int): Int {
        QuaraniaLog.info(tag, "info. setMinMaxBandwidth min[ $min ], max[ $max ]")
        return playerCore.setBandwidthRange(min, max)
    }

    val playerViewWidth: Int
        get() = playerCore.getPlayerViewWidth()

    /**
     * Replaces any earlier headers instead of merging with them. applyStreamingHeaders calls this
     * with a map that holds only the cookie.
     */
    fun setNetworkHeader(headers: Map<String, String>?) {
        QuaraniaLog.info(tag, "info. setNetworkHeader")
        networkHeaders = headers
    }

    val preparedTimeMs: Long
        get() = playerCore.getPreparedTimeMs()

    fun setPlaybackLogListener(listener: EventReporter) {
        QuaraniaLog.info(tag, "info. setPlaybackLogListener")
        playerCore.setPlaybackLogListener(listener)
    }

    val remainBufferTime: Long
        get() = playerCore.getRemainBufferTime()

    fun setPlaybackRate(rate: Float): Int {
        QuaraniaLog.info(tag, "info. setPlaybackRate[ $rate ]")
        return playerCore.setPlaybackRate(rate)
    }
    val selectedAudioTrack
        get() = playerCore.getSelectedAudioTrack()
    fun setResizePlayerView(width: Int, height: Int) {
        QuaraniaLog.info(tag, "info. setResizePlayerView width[ $width ], height[ $height ]")
        playerCore.setResizePlayerView(PlayerHelper.createLayoutParams(width, height))
    }

    val textTrackList: ArrayList<TrackInfo>?
        get() = playerCore.getTextTrackList()

    fun setScaleMode(scaleType: ScaleType): Int {
        QuaraniaLog.info(tag, "info. setScaleMode")
        // scaleMode is updated before the core call, so it reflects the request even when the core
        // returns an error code.
        scaleMode = scaleType
        return playerCore.setScaleMode(
            PlayerHelper.toPlayerScaleMode(scaleType),
            PlayerHelper.toVideoFitMode(scaleType)
        )
    }

    /** 비디오 코덱 정보 반환 */
    val videoLabel: String
        get() {
            // Falls back to "unknown" when there is no video track info or its codec is null or
            // empty. The !! calls run only after that check.
            val trackInfo = getTrackInfo(TrackType.VIDEO.value)
            return if (trackInfo?.codec.isNullOrEmpty()) "unknown" else trackInfo!!.codec!!
        }

    fun setSubtitleStyle(subtitleStyle: SubtitleStyle) {
        playerCore.setSubtitleStyle(subtitleStyle)
    }

    /** 비디오 설명 반환 */
    val videoDescription: String
        get() {
            val mediaInfo = getTrackInfo(TrackType.VIDEO.value)
            // Uses the same fallback rule as videoLabel, applied to the mime type.
            return if (mediaInfo?.mime.isNullOrEmpty()) "unknown" else mediaInfo!!.mime!!
        }

    fun setSupportAudioFocus(support: Boolean) {
        playerCore.setSupportAudioFocus(support)
    }

    val videoHeight: Int
        get() = playerCore.getVideoHeight()

    fun setTextTrack(groupIndex: Int, trackIndex: Int): Int {
        QuaraniaLog.info(
            tag,
            "info. setTextTrack G_idx[ $groupIndex ], T_idx[ $trackIndex ]"
        )
        return playerCore.selectTextTrack(groupIndex, trackIndex)
    }

    val videoResolution: String
        get() = playerCore.getVideoResolution()

    /** 텍스트 트랙 언어 반환 */
    val textTrackLabel: String
        get() {
            val info = getTrackInfo(TrackType.TEXT.value)
            // Yields an empty string, not "unknown", when there is no text track or it has no
            // language.
            return info?.language ?: ""
        }

    fun setUserInfo(
        guid: String, apiKey: String, credential: String, mediaCode: String?,
        contentId: String?, profile: String?, ageCode: String?,
        type: String?, mntType: String?, deviceModel: String?,
        userIp: String?
    ): Int {
        // The user info is stored even when it fails validation. playContent only checks that it
        // is non-null, so this return code is the caller's only signal.
        userInfo = UserInfo(
            guid, apiKey, credential, mediaCode, contentId, profile,
            ageCode, type, mntType, deviceModel, userIp
        )

        // Returns 0 when the data is valid for streaming, otherwise the invalid-parameter code.
        return if (userInfo!!.isValidUserDataForStreaming()) 0
        else PlayerErrorCode.ERROR_INVALID_PARAM.code
    }

    /** 비디오 트랙 목록 반환 */
    val videoTrackList: ArrayList<TrackInfo>?
        get() = playerCore.getVideoTrackList()

    fun setVolume(volume: Float): Int {
        QuaraniaLog.info(tag, "info. setVolume[ $volume ]")
        return playerCore.setVolume(volume)
    }

    val videoWidth: Int
        get() = playerCore.getVideoWidth()

    val volume: Float
        get() = playerCore.getVolume()

    /** 플레이어가 준비되었는지 확인 */
    val isPlayerReady: Boolean
        get() = playerCore.isPrepared()

    fun stop(keepState: Boolean = false): Int {
        QuaraniaLog.info(tag, "info. stop")
        // With keepState, the DRM fields, headers, stage flags, ads and timers survive and only
        // playback stops. play and playContent use that form so the values set by
        // handleStreamingSuccess reach buildMediaInfo.
        if (!keepState) {
            resetState()
            adManager.stop()
            removeAllHandlers()
        }
        return playerCore.stopPlayback()
    }

    fun stopForAd(): Int {
        QuaraniaLog.info(tag, "info. stopForAd")
        // Unmutes the content only when it is playing, then stops any ad and returns the ad
        // manager's code.
        if (isPlaying) setMute(false)
        return adManager.stopAd()
    }

    fun pause(): Int {
        QuaraniaLog.info(tag, "info. pause")
        stopForAd()
        // Re-enables the ad service after stopping the ad. All timers stop, so no progress,
        // bookmark or stage events fire while paused.
        adManager.setServiceEnabled(true)
        removeAllHandlers()
        return playerCore.pausePlayback()
    }

    fun play(url: String?, startPosition: Long): Int {
        // Playback stops first, so an empty URL still leaves the player stopped while returning
        // the invalid-URL code.
        stop(keepState = true)
        if (url.isNullOrEmpty()) {
            return PlayerErrorCode.ERROR_INVALID_URL.code
        }
        this.startPosition = startPosition
        val mediaInfo = buildMediaInfo(
            url,
            startPosition,
            networkHeaders,
            drmLicenseUrl,
            drmMetaData,
            drmType
        )
        // A null request maps to the invalid-parameter code; otherwise the result of the core's
        // prepare is returned.
        return if (mediaInfo == null) {
            PlayerErrorCode.ERROR_INVALID_PARAM.code
        } else {
            startPlayer(mediaInfo)
        }
    }

    fun playContent(
        contentId: String,
        contentType: PlaybackType,
        quality: Resolution,
        startPosition: Long,
        isSleepUnlock: Boolean
    ): Int {
        // Returns 0 as soon as the request is launched. The outcome arrives later, through
        // handleStreamingSuccess or through an error event sent to the listener.
        stop(keepState = true)
        // An empty content id, or no earlier setUserInfo call, is rejected after playback has
        // already been stopped.
        if (contentId.isEmpty() || userInfo == null) {
            return PlayerErrorCode.ERROR_INVALID_PARAM.code
        }
        // startPosition is kept here because the response handler calls play with it later.
        this.startPosition = startPosition
        this.quality = quality
        requestStreaming(contentId, contentType, quality, isSleepUnlock)
        return 0
    }

    fun release(): Int {
        QuaraniaLog.info(tag, "info. release")
        // The listener is cleared first, so callbacks caused by the teardown below reach no host
        // listener.
        listener = null
        stop(keepState = false)
        adManager.destroy()
        try {
            // Cancelling the parent job also cancels any streaming request that is still running.
            job.cancel()
        } catch (e: Exception) {
        }
        playerCore.getPlayerState()
        rootView.removeView(playerCore)
        return 0
    }

    fun resume(): Int {
        QuaraniaLog.info(tag, "info. resume")
        // Restarts all four timers and the stage timer before resuming. startBrazeTimer posts
        // nothing if EARLY_STAGE was already reported.
        startHandlers()
        startBrazeTimer()
        return playerCore.resumePlayback()
    }

    /** 오디오 코덱 정보 반환 */
    val audioTrackLabel: String
        get() {
            val mediaInfo = getTrackInfo(TrackType.AUDIO.value)
            // Falls back to "unknown" when there is no audio track info or its sample mime type is
            // null or empty.
            return if (mediaInfo?.AudioSampleMimeType.isNullOrEmpty()) "unknown" else mediaInfo!!.AudioSampleMimeType
        }
    val audioTrackGroups
        get() = playerCore.getAudioTrackGroups()

    fun seek(position: Long): Int {
        QuaraniaLog.info(tag, "info. seek, pos[ $position ]")
        // The playing state is read before seeking, so the stage timer restarts only if playback
        // was running when the seek began. The four periodic timers restart either way.
        val playing = playerCore.isPlaying()
        val result = playerCore.seekTo(position)

        startHandlers()
        if (playing) {
            startBrazeTimer()
        }
        return result
    }

    fun getBitrate(): Int {
        return playerCore.getBitrate()
    }

    fun setAudioTrack(groupIndex: Int, trackIndex: Int): Int {
        QuaraniaLog.info(
            tag,
            "info. setAudioTrack G_idx[ $groupIndex ], T_idx[ $trackIndex ]"
        )
        return playerCore.selectAudioTrack(groupIndex, trackIndex)
    }

    /** 현재 재생 위치 (밀리초) */
    val currentPosition: Long
        get() = playerCore.getCurrentPosition()

    val duration: Long
        get() = playerCore.getDuration()

    private fun getTrackInfo(trackType: Int): TrackInfo? {
        return playerCore.getTrackInfo(trackType)
    }



    private fun resetStages() {
        // Clears all four stage flags so that each stage can be reported again for the next
        // content.
        for (stage in stageSent.keys) {
            stageSent[stage] = false
        }
    }

    private fun resetState(): Int {
        // Clears the response and the header and DRM inputs that buildMediaInfo uses. drmType
        // keeps its value, but with no URL and no map no DRM is attached.
        QuaraniaLog.info(tag, "info. initializeValue")
        streaming = null
        networkHeaders = null
        drmMetaData = null
        drmLicenseUrl = ""
        resetStages()
        return 0
    }

    private fun removeAllHandlers() {
        // Cancels the four periodic timers and the stage timer. Each remove call also sets its
        // field to null, which tells a handler that is inside handleMessage not to reschedule.
        QuaraniaLog.info(tag, "info. Handler remove")
        removeBookmarkHandler()
        removeProgressHandler()
        removeDurationHandler()
        removeAdProgressHandler()
        removeBrazeTimer()
    }

    private fun removeBookmarkHandler() {
        // Only message what=0 is ever posted to these handlers, so removing it empties the
        // handler's queue.
        bookmarkHandler?.removeMessages(0)
        bookmarkHandler = null
    }

    private fun removeProgressHandler() {
        progressHandler?.removeMessages(0)
        progressHandler = null
    }

    private fun removeDurationHandler() {
        durationHandler?.removeMessages(0)
        durationHandler = null
    }

    private fun removeAdProgressHandler() {
        adProgressHandler?.removeMessages(0)
        adProgressHandler = null
    }

    private fun startHandlers() {
        QuaraniaLog.info(tag, "info. Handler start")
        restartBookmarkTimer()
        restartProgressTimer()
        restartDurationTimer()
        restartAdProgressTimer()
    }

    private fun restartBookmarkTimer() {
        // Each tick builds a new handler instead of reposting on the old one. The old handler is
        // removed first, so two bookmark chains never run at once; the other three restart methods
        // follow the same pattern.
        removeBookmarkHandler()
        bookmarkHandler = BookmarkHandler(this)
        bookmarkHandler!!.sendEmptyMessageDelayed(0, bookmarkIntervalMs)
    }

    private fun restartProgressTimer() {
        removeProgressHandler()
        progressHandler = ProgressHandler(this)
        progressHandler!!.sendEmptyMessageDelayed(0, progressIntervalMs)
    }

    private fun restartDurationTimer() {
        removeDurationHandler()
        durationHandler = DurationHandler(this)
        durationHandler!!.sendEmptyMessageDelayed(0, durationIntervalMs)
    }

    private fun restartAdProgressTimer() {
        removeAdProgressHandler()
        adProgressHandler = AdProgressHandler(this)
        adProgressHandler!!.sendEmptyMessageDelayed(0, adProgressIntervalMs)
    }

    /** 단계 메시지 전송 처리 */
    private fun markStageSent(stage: WatchStage): Boolean {
        // Returns false without notifying when the stage was already reported, so each stage fires
        // at most once until resetStages. In this class only EARLY_STAGE (from brazeRunnable) and
        // LATE_STAGE (from ProgressHandler) are marked.
        if (stageSent[stage] == true) return false
        stageSent[stage] = true
        listener?.onStageChanged(stage)
        return true
    }

    private fun startBrazeTimer() {
        removeBrazeTimer()
        // Once EARLY_STAGE is reported, no new timer is posted. The removal above still cancels
        // any pending one.
        if (stageSent[WatchStage.EARLY_STAGE] == true) {
            QuaraniaLog.info(tag, "info. Braze already Send")
            return
        }
        QuaraniaLog.info(tag, "info. Braze timer Start")
        mainHandler.postDelayed(brazeRunnable, brazeDelayMs)
    }

    private fun removeBrazeTimer() {
        QuaraniaLog.info(tag, "info. Braze remove")
        mainHandler.removeCallbacks(brazeRunnable)
        // Clears everything queued on mainHandler, not only brazeRunnable.
        mainHandler.removeCallbacksAndMessages(null)
    }

    private fun startPlayer(mediaRequest: MediaRequest?): Int {
        QuaraniaLog.info(tag, "info. player Run")
        if (mediaRequest == null) {
            QuaraniaLog.error(tag, "error. mediaInfo is null")
            // Returns -1 for a null request; otherwise returns the core's prepare code.
            return -1
        }
        return playerCore.prepare(mediaRequest)
    }

    fun setMute(mute: Boolean): Int {
        QuaraniaLog.info(tag, "info. setMute[ $mute ]")
        return playerCore.setMuted(mute)
    }

    private fun hasAdUrl(adInfo: ResStreamingAdInfo?): Boolean {
        // Counts the ad as present whenever its URL is non-null, so an empty URL string still
        // counts.
        return adInfo?.url != null
    }

    // 반환값 사용 안함
    private  fun requestStreaming(
        contentId: String,
        contentType: PlaybackType,
        quality: Resolution,
        isSleepUnlock: Boolean
    ): Int {
        QuaraniaLog.info(
            tag, "info. contentId[ %s ], contentType[ %s ], quality[ %s ]".format(
                contentId,
                contentType.str,
                quality.str
            )
        )
        // contentType is stored before the request is built, so the response handler picks the URL
        // field that matches this request.
        this.contentType = contentType

        // 스트리밍 URL 요청 데이터 생성, 필수
        val requireData = buildRequireRequest(contentId, contentType, quality, isSleepUnlock)
        // 스트리밍 URL 요청 추가 옵션 생성, 옵션
        val optionalData = buildOptionalRequest(contentType)

        // 데이터 전달용 요청 생성
        val request = ReqStreaming(requireData, optionalData)

        // The previous job is cancelled first, so an older request can no longer deliver a result.
        // Each result is handled in a child launched on Dispatchers.Main, so player and listener
        // calls run on the main thread.
        streamingJob?.cancel()
        streamingJob = CoroutineScope(EmptyCoroutineContext).launch(job + Dispatchers.IO) {
            dataManager.loadStreaming(contentType, request).collectLatest{ result ->
                launch(Dispatchers.Main) {
                    when (result) {
                        is ResponseData.Success<*> -> {
                            // The cast expects the success payload to be a ResStreaming; any other
                            // type throws here.
                            handleStreamingSuccess(result.data as ResStreaming)
                        }
                        is ResponseData.Error -> {
                            // Server errors carry their own message and code. Transport failures
                            // below use the exception text and the network-throwable code instead.
                            notifyEvent(
                                EventType.EVENT_TYPE_DATA,
                                result.errorMessage,
                                LogCategory.STREAMING.code,
                                result.errorCode
                            )
                        }
                        is ResponseData.Fail -> {
                            notifyEvent(
                                EventType.EVENT_TYPE_DATA,
                                result.exception.localizedMessage ?: result.exception.toString(),
                                LogCategory.STREAMING.code,
                                ApiErrorCode.ERROR_NETWORK_THROWABLE.code
                            )
                        }
                        else -> {}
                    }
                }
            }
        }
        return 0
    }

    private fun handleStreamingSuccess(data: ResStreaming) {
        QuaraniaLog.info(tag, "info. getStreamingData Success")

        // streaming must be set before applyStreamingHeaders, which reads the cookie through this
        // field rather than from data.
        streaming = data
        playId = data.playId ?: "none"
        applyStreamingHeaders(data)

        // AdManager에 스트리밍 데이터 전달
        if(adEnabled) {
            // A preroll mutes the content before the ad manager receives it. AdEventListener
            // unmutes when the ad completes, is empty or fails.
            if (hasAdUrl(data.prerollAd)) {
                setMute(true)
                adManager.onPreRollInfo(data.prerollAd)
            }
            if(hasAdUrl(data.midrollAd)) {
                adManager.onStreamingInfo(data.midrollAd)
            }
            // Registers with empty strings when there is no user info, and with "ETC" when no
            // carrier name is found.
            adManager.registerDevice(
                userInfo?.mGuid ?: "",
                userInfo?.mUserIp ?: "",
                PlayerHelper.getCarrierName(rootView.context, "ETC") ?: "ETC"
            )
        }

        // 스트리밍 URL이 없으면 에러 처리
        var playUrl = data.playUrl

        // Chooses the URL by the type saved in requestStreaming. BASEBALL_LIVE plays hlsUrl,
        // TIME_MACHINE plays liveUrl, and every other type plays playUrl.
        when (contentType) {
            PlaybackType.BASEBALL_LIVE -> {
                playUrl = data.hlsUrl
            }

            PlaybackType.TIME_MACHINE -> {
                playUrl = data.liveUrl
            }

            else -> {}
        }
        // A missing URL is reported as a data event, and no playback is attempted.
        if (playUrl.isNullOrEmpty()) {
            notifyEvent(
                EventType.EVENT_TYPE_DATA,
                ApiErrorCode.INVALID_RESPONSE_DATA.string,
                LogCategory.STREAMING.code,
                ApiErrorCode.INVALID_RESPONSE_DATA.code
            )
        } else {
            // play stops with keepState, so the headers and DRM set above are still in place when
            // it builds the request. A non-zero code is mapped back through PlayerErrorCode and
            // sent as a miscellaneous media event.
            val errorCode = play(playUrl, startPosition)
            if (errorCode != 0) {
                val ec = PlayerErrorCode.fromCode(errorCode)
                notifyEvent(
                    EventType.EVENT_TYPE_MEDIA,
                    ec.string,
                    PlayerErrorCategory.MISCELLANEOUS.code,
                    ec.code
                )
            }
        }
    }

    /**
     * 스트리밍 응답에서 헤더 및 DRM 메타데이터 설정
     */
    private fun applyStreamingHeaders(data: ResStreaming) {
        // AWS Cookie 설정
        if (!data.awsCookie.isNullOrEmpty()) {
            // The cookie header map replaces any earlier network headers entirely.
            val headers = HashMap<String, String>()
            headers["Cookie"] = streaming?.awsCookie ?: ""
            setNetworkHeader(headers)
        }

        // DRM 메타데이터 설정
        data.drm?.let { drm ->
            val headers = HashMap<String, String>()
            // A non-empty licenseUrl wins and is sent with the license-token header. Otherwise
            // drmHost becomes the URL and custom data goes into a header. If both are empty,
            // licenseUrl stays empty.
            var licenseUrl = ""

            if (drm.licenseUrl.isNullOrEmpty()) {
                // PallyCon DRM
                val drmHost = drm.drmHost
                if (!drmHost.isNullOrEmpty()) {
                    headers["pallycon-customdata"] = drm.customData ?: ""
                    licenseUrl = drm.drmHost ?: ""
                }
            } else {
                // 일반 DRM
                headers["license-token"] = drm.licenseToken ?: ""
                licenseUrl = drm.licenseUrl ?: ""
            }

            // setDrmMeta is skipped when neither source yields a URL, and the header map built
            // above is then discarded.
            if (licenseUrl.isNotEmpty()) {
                setDrmMeta(licenseUrl, headers, data.drmType ?: "")
            }
        }
    }

    /**
     * Only media events get category and code strings, resolved through the error enums. Ad, data
     * and UI events carry just the type, message and code.
     */
    private fun buildEventItem(type: EventType, msg: String, category: Int, code: Int): EventItem {
        val event = EventItem()
        event.eventType = type.value
        event.eventMsg = msg
        event.eventCode = code

        when (type) {
            EventType.EVENT_TYPE_MEDIA -> {
                val errorCategory = PlayerErrorCategory.fromCode(category)
                val errorCode = PlayerErrorCode.fromCode(code)
                event.eventCodeStr = errorCode.string
                event.eventCategory = errorCategory.code
                event.eventCategoryStr = errorCategory.string
            }
            EventType.EVENT_TYPE_AD -> {}
            EventType.EVENT_TYPE_DATA -> {}
            EventType.EVENT_TYPE_UI -> {}
        }
        return event
    }

    private fun notifyEvent(type: EventType, msg: String, category: Int, code: Int) {
        QuaraniaLog.error(tag, "info. sendEvent")
        val event = buildEventItem(type, msg, category, code)
        listener?.onEventItemChanged(event)
    }

    private fun buildMediaInfo(
        url: String?,
        startPosition: Long,
        customHeaders: Map<String, String>?,
        drmLicenseUrl: String?,
        drmMetaData: HashMap<String, String>?,
        drmType: String
    ): MediaRequest? {
        // Returns null only for a null or empty URL.
        if (url.isNullOrEmpty()) {
            QuaraniaLog.error(tag, "error. input url is null")
            return null
        }

        val builder = MediaRequest.Builder(url).setStartPosition(startPosition)

        // 헤더 설정
        if (!customHeaders.isNullOrEmpty()) {
            builder.setHeaders(customHeaders)
        }

        // DRM 설정
        if (drmType.isNotEmpty() && !drmLicenseUrl.isNullOrEmpty() && !drmMetaData.isNullOrEmpty()) {
            // DRM is attached only when type, license URL and metadata are all non-empty; if any
            // one is missing, the request has no DRM.
            builder.setDrm(drmType, drmLicenseUrl, drmMetaData)
        }

        return builder.build()
    }

    private fun buildOptionalRequest(contentType: PlaybackType): ReqOptionalStreamingData {
        // Starts from fixed defaults (subtitles included, no surround, AVC, AAC, SDR) and then
        // overrides some of them from device checks.
        val builder = ReqOptionalStreamingData.Builder()
            .setModelId(Build.MODEL)

        // 네트워크 프로토콜 설정 (DASH 또는 HLS)
        if (playerCore.isWidevineAvailable()) {
            // Asks for DASH when isWidevineAvailable reports true, and HLS otherwise.
            builder.setAction(StreamProtocol.DASH.str)
        } else {
            builder.setAction(StreamProtocol.HLS.str)
        }
        // 이동통신망 설정
        if (PlayerHelper.isNetworkConnected(
                rootView.context,
                true
            ) == false && PlayerHelper.isNetworkConnected(rootView.context, false) == true
        ) {
            // The mobile-network flag and carrier are added only when the check with true reports
            // not connected and the check with false reports connected.
            builder.setIsMNO("y")
            builder.setCarrier(PlayerHelper.getCarrierName(rootView.context))
        }
        // Both network codes are sent in every case.
        builder.setMCC(PlayerHelper.getNetworkCode(rootView.context, true))
            .setMNC(PlayerHelper.getNetworkCode(rootView.context, false))
        // 기본 설정
        builder.setWithInSubtitle("y")
        builder.setIsSurround("n")
        builder.setVideoCodec(VideoCodec.AVC.str)
            .setAudioCodec(AudioCodec.AAC.str)
            .setHDR(VideoRange.SDR.str)

        // 컨텐츠 타입별 설정
        val isMovie = when (contentType) {
            PlaybackType.VOD -> true
            PlaybackType.MOVIE -> true
            PlaybackType.QUICK_VOD -> true
            else -> false
        }
        // Only VOD, MOVIE and QUICK_VOD can raise surround and HDR. The DOLBY_VISION range takes
        // priority over HDR10, and with neither the SDR default stays. For example, a MOVIE on a
        // device where both checks report true asks for DOLBY_VISION.
        if (isMovie) {
            builder.setIsSurround(if (isSurroundEnabled) "y" else "n")
            if (isDolbyVision) {
                builder.setHDR(VideoRange.DOLBY_VISION.str)
            } else if (isHdr10) {
                builder.setHDR(VideoRange.HDR10.str)
            }
        }

        return builder.build()
    }

    private fun buildRequireRequest(
        contentId: String,
        contentType: PlaybackType,
        quality: Resolution,
        isSleepUnlock: Boolean
    ): ReqRequireStreamingData {
        val streamProtocol: String
        // QUICK_VOD and LIVE always use HLS. Other types use DASH when HDR10 or the
        // isWidevineAvailable check reports true. For example, VOD on a device that passes only
        // the isWidevineAvailable check gets DASH.
        if (contentType == PlaybackType.QUICK_VOD || contentType == PlaybackType.LIVE) {
            streamProtocol = StreamProtocol.HLS.str
        } else if (playerCore.isHdr10Available() || playerCore.isWidevineAvailable()) {
            streamProtocol = StreamProtocol.DASH.str
        } else {
            streamProtocol = StreamProtocol.HLS.str
        }
        var previewType = streamProtocol
        // A sleep unlock sends the preview mode as the action instead of the protocol string; the
        // protocol field does not change.
        if (isSleepUnlock) {
            previewType = PreviewMode.PREVIEW.str
        }
        var reqContentTpe = contentType
        when (reqContentTpe) {
            // Both baseball types are sent to the server as LIVE. The stored contentType keeps the
            // baseball value, which is what selects the URL later.
            PlaybackType.BASEBALL_LIVE, PlaybackType.BASEBALL_TIME_MACHINE -> reqContentTpe =
                PlaybackType.LIVE
            else -> {}
        }

        // The play id from the last response goes out as lastPlayId, which is "none" on the first
        // request.
        return PlayerHelper.buildStreamingRequest(
            userInfo = userInfo,
            lastPlayId = playId,
            action = previewType,
            protocol = streamProtocol,
            contentId = contentId,
            contentType = reqContentTpe,
            quality = quality
        )

    }

    /**
     * Maps player-core callbacks onto the host listener and onto this controller's timers.
     */
    private inner class CoreListener : PlayerListener {
        override fun onPrepared() {
            QuaraniaLog.info(tag, "info. onCompleted")
            listener?.onPrepare()
            // Timers stop when preparation finishes. They start again through resume, seek or a
            // completed seek.
            removeAllHandlers()
        }

        override fun onPlaybackStateChanged(playbackState: Int) {

        }

        override fun onSeekStarted() {
            QuaraniaLog.info(tag, "info. onPrepareBegin")
            listener?.onStop()
        }

        override fun onSeekCompleted() {
            QuaraniaLog.info(tag, "info. onPrepareDone")
            // Restarts all timers after a seek. The stage timer restarts only if the core reports
            // playing at that moment.
            startHandlers()
            if (playerCore.isPlaying()) {
                startBrazeTimer()
            }
            listener?.onSeekStart()
        }

        override fun onStopped() {
            QuaraniaLog.info(tag, "info. onBufferingDone")
            listener?.onSeekEnd()
        }

        override fun onVolumeChanged(volume: Float) {
            listener?.onPlaybackSpeedChanged(volume)
        }

        override fun onPaused() {
            QuaraniaLog.info(tag, "info. onSeekDone")
            listener?.onBuffering()
        }

        override fun onPlayed() {
            QuaraniaLog.info(tag, "info. onBufferingStart")
            listener?.onResume()
        }

        override fun onTrackChanged(msg: String, category: Int, code: Int) {
            // 에러 이벤트 전송
            QuaraniaLog.error(
                tag,
                "info. onError msg[ $msg ], category[ $category ], code[ $code ]"
            )
            // Sent as a media event, so buildEventItem fills in the category and code strings.
            notifyEvent(EventType.EVENT_TYPE_MEDIA, msg, category, code)
        }

        override fun onResolutionChanged(width: Int, height: Int) {
            QuaraniaLog.info(tag, "info. onVideoSizeChange")
            listener?.onSizeChanged(width, height)
        }

        override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
            QuaraniaLog.info(tag, "info. onPlayWhenReadyChanged")
            // 화면 꺼짐 방지
            rootView.setKeepScreenOn(playWhenReady)
            listener?.onPlayWhenReadyChanged(playWhenReady, reason)
        }

        /**
         * Handles a metadata string. An empty value is ignored. With ads enabled, the value goes
         * to the ad manager. Otherwise it is parsed as JSON time data, and if that parse throws,
         * as "key#value" pairs joined by "^".
         */
        override fun onErrorOccurred(value: String) {
            if(value.isEmpty())
                return
            if (adEnabled) adManager.applyAdMeta(value)
            else
                try {
                    // Any exception after this parse is caught by the inner catch below, which
                    // sends not-playing metadata. Only a failed parse reaches the key-value
                    // branch.
                    val data = Gson().fromJson(value, AdMetadata::class.java)
                    try {
                        val timeZone = "Etc/UTC"
                        val dateFormat = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"

                        // Timestamps are read as UTC with a literal Z. An unparsable media or
                        // start time becomes 0, and an unparsable stop time becomes the start time
                        // plus 10 minutes.
                        val formatter = SimpleDateFormat(dateFormat, Locale.KOREA)
                        formatter.timeZone = TimeZone.getTimeZone(timeZone)
                        val timeInMillisecondCur = try {
                            val date: Date? = formatter.parse(data.mediaTime)
                            date?.time ?: 0L
                        } catch (e: Exception) {
                            0L
                        }

                        val timeInMillisecondStart = try {
                            val date: Date? = formatter.parse(data.startTime)
                            date?.time ?: 0L
                        } catch (e: Exception) {
                            0L
                        }

                        val timeInMillisecondEnd = try {
                            val date: Date? = formatter.parse(data.stopTime)
                            date?.time ?: (timeInMillisecondStart + 10 * 60 * 1000)
                        } catch (e: Exception) {
                            (timeInMillisecondStart + 10 * 60 * 1000)
                        }

                        // Without a start time, metadata is sent only once the media time has
                        // reached the end time. It then reports not playing with -1 for both
                        // remaining times; before that point nothing is sent.
                        if (timeInMillisecondStart == 0L) {
                            if (timeInMillisecondCur >= timeInMillisecondEnd) {
                                val meta = ProxyMetadata()
                                val isOnAir = false
                                meta.isPlay = isOnAir
                                meta.remainingTimeToAdStart = -1
                                meta.externalSmrAd = true
                                meta.remainingTimeToAdEnd = -1
                                if (data.programId.length > 0) {
                                    meta.additional = "wavvese=${data.programId}"
                                }
                                listener?.onMetadataChanged(meta)
                            }
                        } else {
                            val meta = ProxyMetadata()
                            // Playing means start <= current < end. Example: start 10:00:00,
                            // current 09:59:57 and end 10:01:00 give isPlay false,
                            // remainingTimeToAdStart 3 and remainingTimeToAdEnd 60. With current
                            // 09:59:50 the gap is 10 s, which is above 5, so it becomes -1.
                            meta.isPlay = timeInMillisecondStart <= timeInMillisecondCur && timeInMillisecondCur < timeInMillisecondEnd
                            meta.remainingTimeToAdStart = (if(meta.isPlay) 0 else {
                                // At or after the end, the gap is coerced to -1 ms. That truncates
                                // to 0 seconds, so remainingTimeToAdStart is 0 there as well.
                                val duration = (timeInMillisecondStart - timeInMillisecondCur).coerceAtLeast(-1)
                                TimeUnit.MILLISECONDS.toSeconds(duration).toInt().let {
                                    if(it <= 5) it else -1
                                }
                            })
                            meta.externalSmrAd = true
                            // Before the window, the end value is the full window length. Inside
                            // or after the window, it is the time left until the end, which is
                            // negative once the end has passed.
                            val nextTime = if(timeInMillisecondCur < timeInMillisecondStart) {
                                TimeUnit.MILLISECONDS.toSeconds(timeInMillisecondEnd - timeInMillisecondStart)
                            } else {
                                TimeUnit.MILLISECONDS.toSeconds(timeInMillisecondEnd - timeInMillisecondCur)
                            }
                            meta.remainingTimeToAdEnd = nextTime.toInt()
                            if (data.programId.length > 0) {
                                meta.additional = "wavvese=${data.programId}"
                            }
                            listener?.onMetadataChanged(meta)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        val meta = ProxyMetadata()
                        val isOnAir = false
                        meta.isPlay = isOnAir
                        meta.remainingTimeToAdStart = -1
                        meta.externalSmrAd = true
                        meta.remainingTimeToAdEnd = -1
                        listener?.onMetadataChanged(meta)
                    }
                } catch (e: Exception) {
                    // JSON이 아니면 "key#value^key#value" 형식으로 해석
                    try {
                        // Defaults are -1 for the start and 600 for the end. isPlay and
                        // externalSmrAd keep their initial values unless their keys appear.
                        val meta = ProxyMetadata()
                        meta.remainingTimeToAdStart = -1
                        meta.remainingTimeToAdEnd = 600
                        // Example: "adclose#true^adstart#5^cmtotalduration#30" gives isPlay true
                        // and end 30, and because isPlay is true, start 0. Pieces without exactly
                        // one '#' and unknown keys are skipped. A non-numeric adstart or
                        // cmtotalduration throws, and the catch below then sends nothing.
                        for(data in value.split("^").iterator()) {
                            val meta_kv = data.split("#")
                            if(meta_kv.size == 2) {
                                if(meta_kv[0] == "adclose") {
                                    // adclose counts as true for any value other than "false";
                                    // externalsmrad below counts as true for any value other than
                                    // "N".
                                    meta.isPlay = meta_kv[1] != "false"
                                } else if(meta_kv[0] == "adstart")
                                    meta.remainingTimeToAdStart = meta_kv[1].toInt()
                                else if(meta_kv[0] == "externalsmrad")
                                    meta.externalSmrAd = meta_kv[1] != "N"
                                else if(meta_kv[0] == "cmtotalduration")
                                    meta.remainingTimeToAdEnd = meta_kv[1].toInt()
                                else if(meta_kv[0] == "ondemand")
                                    meta.additional = meta_kv[1]
                            }
                        }
                        if(meta.isPlay)
                            meta.remainingTimeToAdStart = 0
                        listener?.onMetadataChanged(meta)
                    } catch (e: Exception) {
                    }
                }
        }

        override fun onReleased() {

        }
    }

    // 광고 핸들러
    private inner class AdEventListener : AdManager.Listener {
        /**
         * Content is muted while an ad is ready or playing, and unmuted when the ad completes, is
         * empty or fails.
         */
        override fun onReady(rollType: RollType?) {
            QuaraniaLog.info(tag, "info. AdManager onAdPlayReady Type[ ${rollType?.string} ]")
            setMute(true)
        }

        override fun onStop() {
            QuaraniaLog.info(tag, "info. AdManager onAdStop")
        }

        override fun onEmpty(rollType: RollType?) {
            QuaraniaLog.info(tag, "info. AdManager onAdEmpty Type[ ${rollType?.string} ]")
            setMute(false)
        }

        override fun onPlay(rollType: RollType?) {
            QuaraniaLog.info(tag, "info. AdManager onAdPlay Type[ ${rollType?.string} ]")
            setMute(true)
        }

        override fun onCompleted(rollType: RollType?) {
            setMute(false)
            QuaraniaLog.info(tag, "info. AdManager onAdCompleted Type[ ${rollType?.string} ]")
        }

        override fun onError() {
            QuaraniaLog.info(tag, "info. AdManager onAdResume")
            setMute(false)
        }

        override fun onResume() {
            QuaraniaLog.info(tag, "info. AdManager onAdResume")
        }

        override fun onPause() {
            QuaraniaLog.info(tag, "info. AdManager onAdPause")
        }
    }

    class BookmarkHandler(root: ModuleController) : Handler(Looper.getMainLooper()) {
        private val controller = root
        override fun handleMessage(msg: Message) {
            // Calls the listener's onRelease on each tick. It reschedules only while the
            // controller still holds a bookmark handler, so removeBookmarkHandler ends the chain.
            controller.listener?.onRelease()
            if (controller.bookmarkHandler != null) controller.restartBookmarkTimer()
        }
    }

    class ProgressHandler(root: ModuleController) : Handler(Looper.getMainLooper()) {
        private val controller = root
        override fun handleMessage(msg: Message) {
            // Reports the position every second and marks LATE_STAGE once playback passes 80% of a
            // known duration. For example, with a duration of 3,600,000 ms the stage fires once
            // the position exceeds 2,880,000 ms. A duration of 0 or less never triggers it.
            val currentPosition = controller.currentPosition
            val duration = controller.duration
            controller.listener?.onPositionChanged(currentPosition)
            if (controller.progressHandler != null) controller.restartProgressTimer()

            // 재생 80% 경과 시 후반 단계 처리
            if (duration > 0 && duration * 0.8 < currentPosition) {
                controller.markStageSent(WatchStage.LATE_STAGE)
            }
        }
    }

    class DurationHandler(root: ModuleController) : Handler(Looper.getMainLooper()) {
        private val controller = root
        override fun handleMessage(msg: Message) {
            // Calls the listener's onFinish on each five-minute tick.
            controller.listener?.onFinish()
            if (controller.progressHandler != null) controller.restartDurationTimer()
        }
    }

    /** 광고 재생 진행 타이머 */
    class AdProgressHandler(root: ModuleController) : Handler(Looper.getMainLooper()) {
        private val controller = root
        override fun handleMessage(msg: Message) {
            // Reports the player's current position through onDurationChanged every 100 ms, until
            // removeAdProgressHandler sets the field to null.
            val currentPosition = controller.currentPosition
            controller.listener?.onDurationChanged(currentPosition)
            if (controller.adProgressHandler != null) controller.restartAdProgressTimer()
        }
    }
}
