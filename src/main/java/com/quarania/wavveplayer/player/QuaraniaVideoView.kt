/*
 * Hosts a single QuaraniaPlayerView child inside a FrameLayout and drives it. Content models become
 * stream requests or media info and are loaded through setDataSource; outside code controls
 * playback only through the commander object handed to the media and ad controllers. Player events
 * arrive in the inner VideoListener, which forwards them to the VideoCallback, retries failed
 * playback, turns stream metadata into ad timing and raises stage events. Three main-looper
 * handlers and an early-stage timer run only while playback is wanted, and startAllHandler and
 * removeAllHandler are their only switches. An AdPlayerViewController is rebuilt for every data
 * source; its state is relayed into flows that pause or mute the main content while an ad runs.
 *
 * Turns a stream request into playback. collectStreamUrl passes every setting of a
 * StreamUrlProvider to GetStreamUrlUseCase and hands each emitted DataResponse to
 * handleStreamResponse. On success, that method records the stream in lastStreamModel and notifies
 * an open-access callback. It then starts the thumbnail download, builds a MediaInfo with
 * position, duration, headers, subtitles and optional DRM, and plays it on the main dispatcher.
 * Error and Fail responses become messages or onError calls tagged with an ErrorType, and every
 * response is ignored unless playbackSourceMode is STANDARD.
 */
package com.quarania.wavveplayer.player

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.media3.common.MediaMetadata

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.quarania.wavveplayer.R
import com.quarania.wavveplayer.log.PlaybackLogListener
import com.quarania.wavveplayer.model.AdMetadata
import com.quarania.wavveplayer.model.MediaInfo
import com.quarania.wavveplayer.model.NoneTrackInfoModel
import com.quarania.wavveplayer.model.ProxyMetadata
import com.quarania.wavveplayer.model.TrackInfoModel
import com.quarania.wavveplayer.toolkit.Action
import com.quarania.wavveplayer.toolkit.AudioChannel
import com.quarania.wavveplayer.toolkit.AudioCodec
import com.quarania.wavveplayer.toolkit.ConfigTool
import com.quarania.wavveplayer.toolkit.PlaySpeed
import com.quarania.wavveplayer.toolkit.PlayState
import com.quarania.wavveplayer.toolkit.PlayerLogUtils
import com.quarania.wavveplayer.toolkit.PlayerType
import com.quarania.wavveplayer.toolkit.Quality
import com.quarania.wavveplayer.toolkit.STATE_COMPLETE
import com.quarania.wavveplayer.toolkit.STATE_READY
import com.quarania.wavveplayer.toolkit.STATE_SEEK_COMPLETE
import com.quarania.wavveplayer.toolkit.STATE_SEEK_REQUESTED
import com.quarania.wavveplayer.toolkit.ScaleType
import com.quarania.wavveplayer.toolkit.Stage
import com.quarania.wavveplayer.toolkit.VideoCodec
import com.quarania.wavveplayer.toolkit.getVideoRequestHeaders
import com.quarania.wavveplayer.toolkit.isSupportHDR
import com.quarania.wavveplayer.toolkit.supportedAudioChannel
import com.quarania.wavveplayer.toolkit.supportedAudioCodec
import com.quarania.wavveplayer.toolkit.supportedVideoCodec
import com.quarania.wvadplayer.AdPlayerViewController
import com.quarania.wvadplayer.delegate.ControllerDelegate
import com.quarania.wvadplayer.model.State
import com.quarania.wvbusiness.definition.ContentType
import com.quarania.wvbusiness.definition.MediaType
import com.quarania.wvbusiness.definition.StreamType
import com.quarania.wvbusiness.domain.model.aivod.AiVodStreamModel
import com.quarania.wvbusiness.domain.model.content.LiveContentModel
import com.quarania.wvbusiness.domain.model.content.MovieContentModel
import com.quarania.wvbusiness.domain.model.content.VodContentModel
import com.quarania.wvbusiness.domain.model.log.LoggerModel
import com.quarania.wvbusiness.domain.model.playback.StreamModel
import com.quarania.wvbusiness.domain.usecase.log.SendNotesLogUseCase
import com.quarania.wvbusiness.domain.usecase.setting.GetCustomerServiceNumberUseCase
import com.quarania.wvbusiness.extension.LogType
import com.quarania.wvbusiness.extension.PlayCode

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

import kotlin.coroutines.EmptyCoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

import com.quarania.wavveplayer.toolkit.getLaUrl
import com.quarania.wavveplayer.toolkit.getRequestProperty
import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.domain.usecase.playback.GetStreamUrlUseCase
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest

/**
 * The constructor adds the player child during property initialization. Properties are initialized
 * in declaration order, so anything the child's creation touches must be declared above videoView.
 */
class QuaraniaVideoView @JvmOverloads constructor(
    context: Context,
    audioFocus: Boolean = true,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    private val usageMode: PlayerUsageMode = PlayerUsageMode.SINGLE,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Tag passed to every PlayerLogUtils call here, including the log written while the player
     * child is being created.
     */
    val TAG = PlayerLogUtils.makeLogTag(QuaraniaVideoView::class.java)

    /**
     * Declared above videoView so that its zero initializer runs first. The timestamp recorded
     * inside createQuaraniaAbstractVideoView is therefore not overwritten later.
     */
    var videoViewCreateTimeMs = 0L
    /**
     * Milliseconds from view creation to the first prepared state, not from the moment a source is
     * set.
     */
    var preparedTimeMs: Long = 0

    /**
     * Holds the persisted quality. Overloads of setMediaSource use it as their default, and
     * quality changes write back to it.
     */
    private val configTool: ConfigTool = ConfigTool(context)

    /**
     * Ignores zero and negative positions so that an early zero report cannot wipe the position a
     * playback retry resumes from.
     */
    private fun setCurPlayTimeInMillis(curPlayTimeInMillis: Long) {
        if (0L < curPlayTimeInMillis) {
            this.curPlayTimeInMillis = curPlayTimeInMillis
        }
    }

    /**
     * Set on the first prepared state and never reset in this class.
     */
    var isPrepared = false
    var playerType: PlayerType = PlayerType.EXO
    private var scaleType: ScaleType = ScaleType.ASPECT_FIT
    /**
     * NONE means no override is set, so getVideoScaleType falls back to scaleType.
     */
    private var tempScaleType: ScaleType = ScaleType.NONE

    private var playSpeed: PlaySpeed = PlaySpeed.SPEED1
    /**
     * Coalesces repeated forward and rewind presses into one delayed seek; getCurrentPosition also
     * reads its pending target.
     */
    private val seekHandler = SeekHandler(this)
    /**
     * Sends a bookmark log every 10 s while content is actively playing.
     */
    private val bookmarkHandler: Handler = BookmarkHandler(this)
    /**
     * Pushes the current position through onProgressListener once per second.
     */
    private val progressHandler: Handler = ProgressHandler(this)
    /**
     * Refreshes the streaming status every 5 minutes, which only has an effect for QVOD content.
     */
    private val onAirVodTimerHandler: Handler = OnAirTimerHandler(this)
    /**
     * Set by every seek and read in onSeekComplete to decide whether a paused player resumes once
     * the seek lands.
     */
    private var resumeAfterSeek = true

    /**
     * Last positive position reported by progress; a playback retry restarts the stream from it.
     */
    private var curPlayTimeInMillis: Long = 0
    internal var videoCallback: VideoCallback? = null
    var currentVideoSize = ""
    private var playbackLogListener: PlaybackLogListener? = null

    private var restrictionListener: RestrictionListener? = null

    /**
     * Must be declared before videoView because the player child is built with this listener.
     */
    private val innerVideoListener: VideoListener = createVideoListener()
    internal val videoView = createQuaraniaAbstractVideoView(context, audioFocus, innerVideoListener)
    /**
     * AI_VOD turns off app logs, quality changes and playback retries, and switches bookmarks to
     * the AI format.
     */
    private var playbackSourceMode: PlaybackSourceMode = PlaybackSourceMode.STANDARD

    /**
     * Replaced on every setDataSource by recreateAdPlayerViewController, so callers must never
     * keep their own reference to it.
     */
    internal var adPlayerViewController = AdPlayerViewController(context)
    /**
     * Remembers the last adSetupWith call so each newly created ad controller can be set up the
     * same way.
     */
    private var pendingAdSetup: ((AdPlayerViewController) -> Unit)? = null
    /**
     * Main-thread scope for ad flow collectors; it runs apart from job, so destroy does not cancel
     * it.
     */
    private val adScope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    /**
     * Collectors that copy the current ad controller's flows into the relays; cancelled before the
     * controller is replaced.
     */
    private var adStateRelayJob: Job? = null
    /**
     * Collector that turns relayed ad states into pause, mute and resume actions on the main
     * content.
     */
    private var adStateCollectJob: Job? = null

    /**
     * Stable flow exposed through the commander. Subscribers keep working across ad controller
     * swaps because only this relay's value changes.
     */
    internal val _adStateRelay = MutableStateFlow<State>(State.IDLE)

    /**
     * Break times for the current ad controller; reset to empty whenever the controller is
     * rebuilt.
     */
    internal val _adBreaksRelay = MutableStateFlow<List<Int>>(emptyList())

    private var _adController: AdController? = null
    private var _mediaController: MediaController? = null

    /**
     * Last values sent through the commander, kept so a rebuilt ad controller starts with the same
     * picture-in-picture and full-screen button state.
     */
    private var lastPipMode: Boolean = false
    private var lastFullScreenVisibility: Int = View.GONE
    /**
     * Non-null while an ad is interrupting the main content. It also blocks repeated START or
     * RESUME states from applying the interruption twice.
     */
    private var activeAdInterruptionStrategy: AdInterruptionStrategy? = null
    /**
     * User mute flag. Together with isMainContentSuppressedByAd it decides the volume in
     * applyMainContentVolume.
     */
    private var isAudioOutputEnabled = true
    /**
     * True only while an ad runs over live or dynamic content whose audio and video are turned off
     * instead of paused.
     */
    private var isMainContentSuppressedByAd = false
    /**
     * Decides from what happened during an ad (playing before, user pause or play requests)
     * whether main content resumes once the ad ends.
     */
    private val adPlaybackResumePolicy = AdPlaybackResumePolicy()

    // 스테이지 이벤트 전송 여부 관리
    private val stageEventSendMap = mutableMapOf<Stage, Boolean>()

    /**
     * Wall-clock start of the current early-stage countdown; zero means no countdown is running.
     */
    private var lastPlayStartTimeMs = 0L
    private val earlyStageHandler = Handler(Looper.getMainLooper())

    private val earlyStageRunnable = Runnable {
        dispatchStageEvent(Stage.EARLY_STAGE)
    }
    /**
     * The remaining budget is reduced on every stop, so the early stage fires after 10 minutes of
     * accumulated playback, not 10 minutes of wall time. For example, after 4 minutes of play and
     * a pause, 6 minutes remain.
     */
    private var remainingEarlyStageTimeMs = 600000L // 최초 재생 기준 10분

    private var lastStreamModel: StreamModel? = null
    private var lastAiVodStreamModel: AiVodStreamModel? = null
    /**
     * Request that produced the current stream; playback retries and quality changes reload from
     * it. It is null in AI_VOD mode.
     */
    internal var lastRequestedUrlProvider: StreamUrlProvider? = null

    /**
     * Parent of the IO coroutines that load streams and refresh the streaming status; destroy
     * cancels it.
     */
    private var job = SupervisorJob()

    /**
     * Builds a key from the directory above the stream file. A play URL whose path ends in
     * /a/b/c.m3u8 resolves ".." to /a/, and the trailing slash is dropped. An unparsable URL, a
     * missing URL or an exception yields null.
     */
    private fun StreamModel?.generateKey(): String? {
        return try {
            this?.playUrl?.let { playUrl ->
                playUrl.toHttpUrlOrNull()?.resolve("..")
                    ?.toString()
                    ?.removeSuffix("/")
            }
        } catch (e: Exception) {
            null
        }
    }

    private fun getRawCurrentPosition(): Long = videoView.getCurrentPosition()

    /**
     * Forward seeks stop 6 s before the end. A 60,000 ms duration allows 54,000 ms; durations
     * under 6 s give 0.
     */
    private fun getSeekableMaxPosition(): Long =
        (getDuration() - 6000).coerceAtLeast(0L)

    /**
     * While a coalesced forward or rewind is still queued this returns its target, so the timeline
     * shows where the seek will land rather than where playback is.
     */
    private fun getCurrentPosition(): Long {
        return seekHandler.getPendingSeekPosition() ?: getRawCurrentPosition()
    }

    private fun getVideoScaleType(): ScaleType {
        return if (tempScaleType == ScaleType.NONE) scaleType else tempScaleType
    }

    private fun getVideoPreparedTimeMs(): String = preparedTimeMs.toString()

    private fun getVideoSizeString() = currentVideoSize
    private fun getVideoWidth(): Int = videoView.getVideoWidth()
    private fun getVideoHeight(): Int = videoView.getVideoHeight()
    private fun getVideoViewWidth(): Int = (videoView as View).width
    private fun getVideoViewHeight(): Int = (videoView as View).height
    private fun getCurrentBitrate(): Int = videoView.getCurrentBitrate()

    /**
     * Only the EXO player reports a buffered position; other player types return -1.
     */
    fun getCurrentBuffered(): Int {
        return when (playerType) {
            PlayerType.EXO -> {
                val videoView = videoView as QuaraniaPlayerView
                videoView.getBufferedPosition()
            }

            else -> -1
        }
    }

    fun isBufferEmpty(): Boolean = getCurrentBuffered() <= getRawCurrentPosition()

    private fun getSpeed(): PlaySpeed = playSpeed
    private fun isPlaying(): Boolean = videoView.isPlaying()
    private fun getDuration(): Long = videoView.getDuration()

    /**
     * The track and format getters below all answer only for the EXO player type, falling back to
     * null or "unknown" otherwise.
     */
    private fun getTextTrackList(): ArrayList<TrackInfoModel>? {
        return when (playerType) {
            PlayerType.EXO -> {
                val videoView = videoView as QuaraniaPlayerView
                videoView.getTextTrackList()
            }

            else -> null
        }
    }

    private fun getAudioGroupList(): List<TrackInfoModel>? {
        return when (playerType) {
            PlayerType.EXO -> {
                val videoView = videoView as QuaraniaPlayerView
                videoView.getAudioGroupList()
            }

            else -> null
        }
    }

    private fun getVideoFormat(): String {
        return when (playerType) {
            PlayerType.EXO -> {
                val videoView = videoView as QuaraniaPlayerView
                videoView.getVideoFormat()
            }

            else -> "unknown"
        }
    }

    private fun getVideoCodec(): String {
        return when (playerType) {
            PlayerType.EXO -> {
                val videoView = videoView as QuaraniaPlayerView
                videoView.getVideoCodec()
            }

            else -> "unknown"
        }
    }

    private fun getAudioSampleMimeType(): String {
        return when (playerType) {
            PlayerType.EXO -> {
                val videoView = videoView as QuaraniaPlayerView
                videoView.getAudioSampleMimeType()
            }

            else -> "unknown"
        }
    }

    private fun getSelectedTextTrack(): TrackInfoModel? {
        return when (playerType) {
            PlayerType.EXO -> {
                val videoView = videoView as QuaraniaPlayerView
                videoView.getSelectedTextTrack()
            }

            else -> null
        }
    }

    private fun getSelectedAudioTrack(): TrackInfoModel? {
        return when (playerType) {
            PlayerType.EXO -> {
                val videoView = videoView as QuaraniaPlayerView
                videoView.getSelectedAudioTrack()
            }

            else -> null
        }
    }

    private fun setSpeed(playSpeed: PlaySpeed) {
        this.playSpeed = playSpeed
        videoView.setPlaySpeed(playSpeed.speed)
    }

    /**
     * Matches exact float values only, so any speed not listed, including 1.0, maps to SPEED1.
     */
    private fun setSpeed(playSpeed: Float) {
        val speed = when (playSpeed) {
            0.1f -> PlaySpeed.SPEED01
            0.25f -> PlaySpeed.SPEED025
            0.5f -> PlaySpeed.SPEED05
            1.25f -> PlaySpeed.SPEED125
            1.5f -> PlaySpeed.SPEED15
            1.75f -> PlaySpeed.SPEED175
            2.0f -> PlaySpeed.SPEED2
            else -> PlaySpeed.SPEED1
        }
        this.playSpeed = speed
        videoView.setPlaySpeed(speed.speed)
    }

    /**
     * Returns a bit-rate cap in bits per second; HD gives 2,000,000 and any quality not listed
     * gives 200,000.
     */
    private fun getBitrates(quality: Quality): Int {
        return when (quality) {
            Quality.MOBILE -> 250 * 1000
            Quality.SD -> 500 * 1000
            Quality.HD -> 2000 * 1000
            Quality.FHD -> 5000 * 1000
            else -> 200 * 1000
        }
    }

    // VideoListener implement--------------------------------------------
    private fun createVideoListener(): VideoListener {
        // Receives every event from the player child. This is where player state reaches the
        // callback, the handlers and the stage tracker.
        return object : VideoListener {
            /**
             * The handlers follow the player's own play-when-ready flag, so position, bookmark and
             * timer work stops whenever the player is not meant to play.
             */
            override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
                videoCallback?.onPlayWhenReadyChanged(playWhenReady)
                if(playWhenReady) {
                    startAllHandler()
                } else {
                    removeAllHandler()
                }
            }

            override fun onStateChanged(@PlayState playState: Int) {
                when (playState) {
                    // 준비 완료
                    STATE_READY -> {
                        // Prepare runs before the handlers start so that the retry count is reset
                        // and isPrepared is set first.
                        onPrepare()
                        startAllHandler()
                    }

                    // 재생 완료
                    STATE_COMPLETE -> {
                        // For a preview stream, reaching the end is reported as preview
                        // completion, or as an unauthorized error when the callback cannot take
                        // it. The return skips forwarding STATE_COMPLETE to the callback.
                        if(lastStreamModel?.play == StreamType.Preview) {
                            (videoCallback as? OpenAccessVideoCallback)?.let {
                                it.onPreviewCompleted()
                            }?:run {
                                innerVideoListener.onError("", ErrorType.UNAUTHORIZED)
                            }
                            return
                        }
                    }
                }
                videoCallback?.onStateChanged(playState)
            }

            override fun onSeekComplete(isSeekEndPosition: Boolean) {
                // Clears the pending target first so the progress report right below uses the real
                // player position.
                seekHandler.onSeekCompleted()

                videoView.let { video ->
                    onProgressListener(getCurrentPosition())
                    when (video.isPlaying()) {
                        false -> {
                            // Resumes only when the seek asked for playback; a seek made with
                            // isStartPlay false leaves the player paused.
                            if (resumeAfterSeek) {
                                video.resume()
                            }
                        }

                        true -> {}
                    }
                }
                if (resumeAfterSeek || videoView.isPlaying()) {
                    startAllHandler()
                }
            }

            override fun onVideoSizeChanged(videoWidth: Int, videoHeight: Int) {
                // Stored as "widthxheight", for example "1920x1080".
                currentVideoSize = "${videoWidth}x$videoHeight"
                PlayerLogUtils.d(TAG, "onVideoSizeChanged = $currentVideoSize")
                videoCallback?.onVideoSizeChanged(videoWidth, videoHeight)
            }

            override fun onProgressListener(positionInMillis: Long) {
                // One progress tick feeds three things: the remembered retry position, the
                // callback timeline and the stage thresholds.
                setCurPlayTimeInMillis(positionInMillis)

                videoCallback?.onTimeLineChanged(positionInMillis, getDuration())
                checkStageProgressEvents(positionInMillis, getDuration())
            }

            override fun onDurationListener(durationInMillis: Long) {
                videoCallback?.onTimeLineChanged(getCurrentPosition(), durationInMillis)
            }

            override fun onDurationListener() {
                videoCallback?.onTimeLineChanged(getCurrentPosition(), getDuration())
            }

            override fun onMessage(message: String) {
                videoCallback?.onMessage(message)
            }

            override fun onMetaData(metaData: String) {
                // Reads ad timing from stream metadata. JSON with ISO UTC timestamps is tried
                // first; text that Gson cannot parse falls back to the "^"-separated "key#value"
                // format below.
                if (metaData.isNotEmpty()) {
                    try {
                        val adMeta = Gson().fromJson(metaData, AdMetadata::class.java)

                        // 포맷이 맞으면 동영상 시간을 기준으로 파싱
                        try {
                            // The parse pattern has a literal Z and the zone is set to UTC, so the
                            // timestamps are read as UTC.
                            val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.KOREA)

                            dateFormat.timeZone = TimeZone.getTimeZone("Etc/UTC")

                            val mediaTime = try {
                                dateFormat.parse(adMeta.mediaTime)?.time ?: 0L
                            } catch (e: Exception) {
                                0L
                            }

                            val startTime = try {
                                dateFormat.parse(adMeta.startTime)?.time ?: 0L
                            } catch (e: Exception) {
                                0L
                            }

                            // A missing or unparsable stop time defaults to 600,000 ms (10
                            // minutes) after the start time.
                            val stopTime = try {
                                dateFormat.parse(adMeta.stopTime)?.time
                            } catch (e: Exception) {
                                null
                            } ?: (startTime + 600000)

                            // Without a start time only one message is possible: once media time
                            // reaches the stop time, a not-playing notice is sent. Otherwise
                            // nothing is sent.
                            if (startTime == 0L) {
                                if (mediaTime >= stopTime) {
                                    val proxyMeta = ProxyMetadata()
                                    proxyMeta.isPlay = false
                                    proxyMeta.remainingTimeToAdStart = -1
                                    proxyMeta.externalSmrAd = true
                                    proxyMeta.remainingTimeToAdEnd = -1
                                    if (adMeta.programId.isNotEmpty()) {
                                        proxyMeta.additional = "wavvese=${adMeta.programId}"
                                    }
                                    videoCallback?.onMetaData(proxyMeta)
                                }
                                return
                            }

                            val proxyMeta = ProxyMetadata()
                            // The ad is playing while media time lies in the half-open window
                            // [start, stop).
                            proxyMeta.isPlay = startTime <= mediaTime && mediaTime < stopTime

                            // Before the ad, the countdown is whole seconds to the start, reported
                            // only within 5 s. With start at 10:00:00.000 and media at
                            // 09:59:57.000 this gives 3; at 09:59:50.000 it gives -1.
                            val remainingAdTimes = if (proxyMeta.isPlay) {
                                0
                            } else {
                                (startTime - mediaTime)
                                    .coerceAtLeast(-1L)
                                    .run { TimeUnit.MILLISECONDS.toSeconds(this).toInt() }
                                    .takeIf { it <= 5 } ?: -1
                            }
                            proxyMeta.remainingTimeToAdStart = remainingAdTimes
                            proxyMeta.externalSmrAd = true

                            // 광고 동영상 길이
                            proxyMeta.remainingTimeToAdEnd = if (mediaTime < startTime) {
                                // 광고 시작 전에는 startTime과 stopTime의 간격으로 표시 해주세요
                                TimeUnit.MILLISECONDS.toSeconds(stopTime - startTime).toInt()
                            } else {
                                // Inside the ad this is the seconds left. Media 10:02:00 with a
                                // stop of 10:10:00 gives 480; before the ad, the full window
                                // length is used, 600 for the default stop time.
                                TimeUnit.MILLISECONDS.toSeconds(stopTime - mediaTime).toInt()
                            }

                            if (adMeta.programId.isNotEmpty()) {
                                proxyMeta.additional = "wavvese=${adMeta.programId}"
                            }
                            videoCallback?.onMetaData(proxyMeta)
                        } catch (e: Exception) {
                            // Any failure in the JSON path still sends a not-playing notice with
                            // both countdowns at -1.
                            e.printStackTrace()
                            val proxyMeta = ProxyMetadata()
                            proxyMeta.isPlay = false
                            proxyMeta.remainingTimeToAdStart = -1
                            proxyMeta.externalSmrAd = true
                            proxyMeta.remainingTimeToAdEnd = -1
                            videoCallback?.onMetaData(proxyMeta)
                        }
                    } catch (e: Exception) {
                        // 포맷이 안맞으면 기존로직으로 파싱
                        try {
                            // Defaults for the legacy format are no countdown and a 600 s ad
                            // length. For example, "adclose#true^adstart#3^cmtotalduration#30"
                            // gives isPlay true, an ad length of 30, and a start countdown that
                            // becomes 0 because the ad is playing.
                            val proxyMeta = ProxyMetadata()
                            proxyMeta.remainingTimeToAdStart = -1
                            proxyMeta.remainingTimeToAdEnd = 600

                            val splitValue = metaData.split("^")
                            for (value in splitValue) {
                                val splitArgs = value.split("#")
                                // Pairs without exactly one "#" are skipped, and unknown keys are
                                // ignored.
                                if (splitArgs.size == 2) {
                                    if (splitArgs[0] == "adclose") {
                                        proxyMeta.isPlay = splitArgs[1] != "false"
                                    } else if (splitArgs[0] == "adstart") {
                                        // A non-numeric value throws, and the empty catch below
                                        // then drops the whole message, so nothing reaches the
                                        // callback.
                                        proxyMeta.remainingTimeToAdStart = splitArgs[1].toInt()
                                    }
                                    else if(splitArgs[0] == "externalsmrad"){
                                        proxyMeta.externalSmrAd =  splitArgs[1] !=  "N"
                                    }
                                    else if(splitArgs[0] == "cmtotalduration"){
                                        proxyMeta.remainingTimeToAdEnd =  splitArgs[1].toInt()
                                    }
                                    else if(splitArgs[0] == "ondemand"){
                                        proxyMeta.additional =  splitArgs[1]
                                    }
                                }
                            }
                            // A playing ad always reports a zero start countdown, whatever adstart
                            // said.
                            if (proxyMeta.isPlay) {
                                proxyMeta.remainingTimeToAdStart = 0
                            }
                            videoCallback?.onMetaData(proxyMeta)
                        } catch (e2: Exception) {
                        }
                    }
                }
            }

            override fun onFileNotFound() {
                // A missing file stops the periodic handlers but sends nothing to the callback.
                removeAllHandler()
            }

            override fun onChangedBitrate(bps: Long) {
                videoCallback?.onChangedBitrate(bps)
            }

            override fun onBufferUpdate(percent: Int) {
                PlayerLogUtils.d(TAG, "onBufferUpdate percent-- $percent")
            }

            /**
             * Maps player errors to user messages. Most cases show the common failure text with
             * the customer service number; playback errors in standard mode are first retried from
             * the last position.
             */
            override fun onError(errorString: String, errorType: ErrorType) {
                PlayerLogUtils.d(TAG, "onError errorString -- $errorString, errorType : $errorType")
                when (errorType) {
                    ErrorType.NETWORK -> {
                        videoCallback?.onError(
                            context.getString(R.string.message_time_out)
                        )
                    }

                    ErrorType.DRM -> {
                        // DRM failures are logged with the Prepare play code before the user sees
                        // the error.
                        sendAppLogEvent(PlayCode.Prepare, errorString)
                        videoCallback?.onError(
                            context.getString(
                                R.string.message_common_fail,
                                GetCustomerServiceNumberUseCase().execute()
                            )
                        )
                    }

                    ErrorType.PLAYBACK -> {
                        when (playbackSourceMode) {
                            // AI streams have no request to reload from, so a playback error ends
                            // playback right away.
                            PlaybackSourceMode.AI_VOD -> {
                                sendAppLogEvent(PlayCode.Playing, errorString)
                                videoCallback?.onError(
                                    context.getString(
                                        R.string.message_common_fail,
                                        GetCustomerServiceNumberUseCase().execute()
                                    )
                                )
                            }

                            else -> {
                                sendAppLogEvent(PlayCode.Playing, errorString)
                                // The retry count is reset in onPrepare, so the limit applies to
                                // consecutive failures before a successful prepare.
                                if (videoView.isRetryMax()) {
                                    videoCallback?.onError(
                                        context.getString(
                                            R.string.message_common_fail,
                                            GetCustomerServiceNumberUseCase().execute()
                                        )
                                    )
                                } else {
                                    videoView.increaseRetryCount()
                                    // Restarts from the last positive progress position. If no
                                    // request exists, setMediaSource reports a NETWORK error
                                    // instead.
                                    lastRequestedUrlProvider?.position = TimeUnit.MILLISECONDS.toSeconds(curPlayTimeInMillis)
                                    setMediaSource(lastRequestedUrlProvider)
                                }
                            }
                        }
                    }

                    ErrorType.API -> {
                        videoCallback?.onError(
                            context.getString(
                                R.string.message_common_fail,
                                GetCustomerServiceNumberUseCase().execute()
                            )
                        )
                    }

                    ErrorType.UNAUTHORIZED -> {
                        // A preview exit title shows a popup. A preview exit message goes to the
                        // restriction listener when one is set. Anything else falls through to the
                        // generic error.
                        var previewStatusMessage = lastStreamModel?.preview
                        if(previewStatusMessage?.exitTitle?.isNotEmpty() == true){
                            videoCallback?.onMessagePopup(previewStatusMessage?.exitTitle,previewStatusMessage?.exitMessage,previewStatusMessage?.exitBtn)
                            return
                        }
                        if(previewStatusMessage?.exitMessage?.isNotEmpty() == true){
                            if(restrictionListener!=null){
                                restrictionListener?.onRestricted(previewStatusMessage)
                                return
                            }
                        }
                        videoCallback?.onError(
                            context.getString(
                                R.string.message_common_fail,
                                GetCustomerServiceNumberUseCase().execute()
                            )
                        )
                    }
                }
            }

            private fun onPrepare() {
                PlayerLogUtils.d(TAG, "onPrepare")
                // Measured from when the player child was created, so this includes any time spent
                // before a source was set.
                preparedTimeMs = System.currentTimeMillis() - videoViewCreateTimeMs
                PlayerLogUtils.d(TAG, "preparedTimeMs = $preparedTimeMs")

                videoView.initRetryCount()
                isPrepared = true
                // Nothing starts without a callback. EXO plays on its own through play-when-ready,
                // while other player types are started here, from the continue position when it is
                // positive.
                videoCallback?.let {
                    when (playerType) {
                        PlayerType.EXO -> {}
                        else -> {
                            if (videoView.getContinuePlayTimeInMillis() > 0L) {
                                start(videoView.getContinuePlayTimeInMillis())
                            } else {
                                start()
                            }
                        }
                    }
                }
            }

            override fun onBookmarkListener() {
            }

            /**
             * Both ad checks simply ask the callback; with no callback the answer is false.
             */
            override fun isPreRollAdPlaying(): Boolean {
                return videoCallback?.iAdPlaying() ?: false
            }

            override fun iAdPlaying(): Boolean {
                return videoCallback?.iAdPlaying() ?: false
            }

            override fun onAdProgressListener(positionInMillis: Long) {
                videoCallback?.onTimeLineChanged(positionInMillis, getDuration())
            }

            override fun requestDefaultAudioTrack(audioTrackList: List<TrackInfoModel>) {
                videoCallback?.onAudioTrackChanged(audioTrackList)
            }

            override fun requestDefaultTextTrack(textTrackList: List<TrackInfoModel>) {
                videoCallback?.onTextTrackChanged(textTrackList)
            }
        }
    }

    /**
     * Each stage fires once per source through dispatchStageEvent. For a 100,000 ms duration,
     * MIDDLE fires after 50,000 ms, LATE after 80,000 ms, and FINALE once less than 10,000 ms
     * remain, for example at 90,001 ms.
     */
    private fun checkStageProgressEvents(currentPosition: Long, totalDuration: Long) {
        // Unknown or zero durations raise no stage events.
        if (totalDuration <= 0) return

        val progress = currentPosition.toDouble()
        val totalFrames = totalDuration.toDouble()

        // 중반 스테이지: 50%
        if (progress > totalFrames * 0.5) dispatchStageEvent(Stage.MIDDLE_STAGE)
        // 후반 스테이지: 80%
        if (progress > totalFrames * 0.8) dispatchStageEvent(Stage.LATE_STAGE)
        // 마무리 스테이지: 10초 미만
        if ((totalDuration - currentPosition) < 10000L) dispatchStageEvent(Stage.FINALE)
    }

    // QuaraniaVideoView 자체 제어를 위한 private 함수
    // -------------------------------------------------------------------------------------
    private fun createQuaraniaAbstractVideoView(
        context: Context,
        isApplyAudioFocus: Boolean,
        videoListener: VideoListener
    ): QuaraniaAbstractVideoView {

        // The child fills this layout, sits at the end edge, and is added as a child before
        // initPlayer runs.
        val wavveplayerView = QuaraniaPlayerView(context, isApplyAudioFocus, videoListener).apply {

            val videoViewParam = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT).apply {
                gravity = Gravity.END
            }
            layoutParams = videoViewParam

            this@QuaraniaVideoView.addView(this)

            initPlayer(false)
        }

        // 영상 객체 생성 시간 기록
        videoViewCreateTimeMs = System.currentTimeMillis()
        PlayerLogUtils.d(TAG, "createVideoView - videoViewCreateTimeMs = $videoViewCreateTimeMs")

        return wavveplayerView
    }

    /**
     * A width of MATCH_PARENT fills the parent in both directions; any other size is used as given.
     * The view is centered either way.
     */
    private fun makeResizePlayerView(width: Int, height: Int): LayoutParams {
        val param = if (width == LayoutParams.MATCH_PARENT) {
            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        } else {
            LayoutParams(width, height)
        }
        return param.apply {
            gravity = Gravity.CENTER
        }
    }

    private fun changeVideoViewSize(width: Int, height: Int) {
        when (playerType) {
            PlayerType.EXO -> {
                val videoView = videoView as QuaraniaPlayerView
                // On EXO the subtitle view is hidden while the size changes.
                videoView.showHideSubtitleView(View.INVISIBLE)
            }

            else -> {}
        }
        // A width of MATCH_PARENT fills the parent, and the height fills it too.
        val param = if (width == LayoutParams.MATCH_PARENT) {
            LayoutParams(width, LayoutParams.MATCH_PARENT)
        } else {
            LayoutParams(width, height)
        }

        param.gravity = Gravity.CENTER

        (videoView as View).let { video ->
            video.layoutParams = param
            // Calling invalidate after setting the new layout params asks for a redraw at the new
            // size.
            video.invalidate()
        }
    }

    private fun sendAppLogEvent(playCode: PlayCode, errorCode: String){
        // App logs need both the last request and its stream model, and are never sent for AI
        // streams.
        if (playbackSourceMode == PlaybackSourceMode.AI_VOD) return
        // Bitrate is reported in kbps, so 2,500,000 bps is sent as "2500".
        lastRequestedUrlProvider?.let { streamUrlProvider ->
            lastStreamModel?.let { stream ->
                SendNotesLogUseCase().execute(
                    LoggerModel.AppLogLoggerModel(
                        quality = stream.quality,
                        contentType = streamUrlProvider.contentType,
                        programId = streamUrlProvider.programId,
                        contentId = streamUrlProvider.contentId,
                        mediaTimeInMillis = getCurrentPosition(),
                        playId = stream.playId,
                        playerEngineType = "7",
                        concurrencyGroup = stream.concurrencyGroup,
                        issueTime = stream.issue,
                        isABR = streamUrlProvider.isAbr,
                        bitrate = if (getCurrentBitrate() == 0) "0" else "${getCurrentBitrate() / 1000}",
                        isCharged = stream.chargedType.type,
                        priceType = stream.priceType.type,
                        country = stream.country,
                        isAllow = if (stream.play == StreamType.Playable) "Y" else "N",
                        drmType = stream.drmType,
                        errorCode = errorCode,
                        playCode = playCode.code,
                        playDelay = "0",
                        streamExtra = stream.bookmarkExtra
                    )
                )
            }
        }
    }

    /**
     * Called from BookmarkHandler every 10 s while playing. AI streams use a separate format with
     * fixed fields.
     */
    private fun sendBookmarkEvent() {
        if (playbackSourceMode == PlaybackSourceMode.AI_VOD) {
            sendAiBookmarkEvent()
            return
        }

        // Read before building the model so the log type reflects whether an ad was playing at
        // send time.
        val adPlaying = innerVideoListener.iAdPlaying()
        lastRequestedUrlProvider?.let { streamUrlProvider ->
            lastStreamModel?.let { stream ->
                SendNotesLogUseCase().execute(
                    LoggerModel.NotesLoggerModel(
                        logType = if (adPlaying) LogType.Advertisement else LogType.Media,
                        quality = stream.quality,
                        contentType = streamUrlProvider.contentType,
                        programId = streamUrlProvider.programId,
                        contentId = streamUrlProvider.contentId,
                        mediaTimeInMillis = getCurrentPosition(),
                        playId = stream.playId,
                        playerEngineType = "7",
                        concurrencyGroup = stream.concurrencyGroup,
                        issueTime = stream.issue,
                        isABR = streamUrlProvider.isAbr,
                        bitrate = if (getCurrentBitrate() == 0) "0" else "${getCurrentBitrate() / 1000}",
                        isCharged = stream.chargedType.type,
                        priceType = stream.priceType.type,
                        country = stream.country,
                        playerType = "",
                        size = "${videoView.getVideoWidth()}x${videoView.getVideoHeight()}",
                        isGA = "N",
                        playSpeed = playSpeed.speed.toString(),
                        screenRatio = getVideoScaleType().value,
                        subTitle = videoView.getSelectedTextTrack()?.language?.let { "y.$it" } ?: "n",
                        audio = videoView.getSelectedAudioTrack()?.language?.takeUnless { it.isEmpty() || it == "und" }?.let { "y.$it" } ?: "n",
                        multiChannel = if (usageMode == PlayerUsageMode.MULTIVIEW) {
                            // In multiview, the view whose audio is actually audible is reported
                            // as "main" and the others as "sub".
                            if (isAudioOutputActive()) "main" else "sub"
                        } else {
                            "none"
                        },
                        streamExtra = stream.bookmarkExtra
                    ).also {
                        // Preview streams are flagged on the log model after it is built.
                        it.isPreview = stream.play == StreamType.Preview
                    },
                )
            }
        }
    }

    private fun sendAiBookmarkEvent() {
        // Without an AI stream model no bookmark is sent.
        val aiVodStreamModel = lastAiVodStreamModel ?: return
        SendNotesLogUseCase().execute(
            LoggerModel.NotesLoggerModel(
                logType = LogType.Media,
                quality = "1080p",
                contentType = ContentType.AI,
                programId = "",
                contentId = "",
                mediaTimeInMillis = getCurrentPosition(),
                playId = "",
                playerEngineType = "14",
                concurrencyGroup = "",
                issueTime = "",
                isABR = "",
                bitrate = "${getCurrentBitrate() / 1000}",
                isCharged = "",
                priceType = "",
                country = "",
                playerType = "",
                commercial = "",
                size = "${videoView.getVideoWidth()}x${videoView.getVideoHeight()}",
                isGA = "N",
                throughput = "",
                playSpeed = playSpeed.speed.toString(),
                screenRatio = getVideoScaleType().value,
                subTitle = videoView.getSelectedTextTrack()?.language?.let { "y.$it" } ?: "n",
                audio = videoView.getSelectedAudioTrack()?.language?.takeUnless { it.isEmpty() || it == "und" }?.let { "y." + it } ?: "n",
                multiChannel = "none",
                streamExtra = JsonObject().apply {
                    addProperty("AIsharedId", aiVodStreamModel.sharedKey)
                    addProperty("AIsourceContentIds", "[]")
                    addProperty("AIservice", aiVodStreamModel.aiService)
                    addProperty("AIvideoType", aiVodStreamModel.aiVideoType)
                }
            ).also {
                it.isPreview = aiVodStreamModel.play == StreamType.Preview
            }
        )
    }

    /**
     * Applies the interruption once per ad. Live or dynamic content keeps running muted with video
     * off so it stays current; other content is paused.
     */
    internal fun onAdStarted() {
        if (activeAdInterruptionStrategy != null) return
        // Whether content was playing when the ad began is recorded so the policy can decide later
        // whether to resume.
        adPlaybackResumePolicy.adStarted(videoView.isPlaying())

        val strategy = resolveAdInterruptionStrategy()
        when (strategy) {
            // isAdPause is false so this pause is not recorded as a user request and does not
            // pause the ad controller.
            AdInterruptionStrategy.PAUSE -> pause(isAdPause = false)
            AdInterruptionStrategy.SUPPRESS_RENDERERS -> {
                isMainContentSuppressedByAd = true
                applyMainContentVolume()
                videoView.disableVideoTrack()
                // Main content keeps playing underneath the ad with audio and video turned off.
                resumeMainContent()
            }
        }
        activeAdInterruptionStrategy = strategy
    }

    /**
     * Undoes whatever onAdStarted applied and clears the strategy so the next ad can interrupt
     * again.
     */
    internal fun onAdFinished() {
        // complete is called before the strategy is checked, because its result decides whether
        // paused content resumes.
        val shouldResumeAfterAd = adPlaybackResumePolicy.complete()

        when (activeAdInterruptionStrategy) {
            AdInterruptionStrategy.PAUSE -> if (shouldResumeAfterAd) {
                resumeMainContent()
            }
            AdInterruptionStrategy.SUPPRESS_RENDERERS -> {
                // Suppressed content was never paused, so only its video track and volume are
                // restored.
                videoView.enableVideoTrack()
                isMainContentSuppressedByAd = false
                applyMainContentVolume()
            }
            // With no active strategy, as when setDataSource calls this, content resumes only if
            // the policy allows.
            null -> if (shouldResumeAfterAd) {
                resumeMainContent()
            }
        }
        activeAdInterruptionStrategy = null
    }

    fun setVideoCallback(videoCallback: VideoCallback) {
        this.videoCallback = videoCallback
    }

    fun setRestrictionListener(listener: RestrictionListener?) {
        restrictionListener = listener
    }

    /**
     * Only stores the override; it is applied to the player by the next setDataSource.
     */
    fun initVideoView(playerType: PlayerType, scaleType: ScaleType) {
        this.playerType = playerType
        setVideoScaleType(scaleType)
    }

    /**
     * Removing and re-adding the child puts it last in drawing order, and setZOrderTop then asks
     * the EXO view to draw on top.
     */
    fun reOrderVideoView() {
        removeView(videoView as View)
        addView(videoView as View)
        setZOrderTop()
        invalidate()
    }

    /**
     * Both controllers share the same commander, so they see the same state and drive the same
     * player.
     */
    fun setMediaController(mediaController: MediaController) {
        mediaController.commander = commander
        _mediaController = mediaController
    }

    internal fun setAdController(adController: AdController) {
        adController.commander = commander
        _adController = adController
    }

    /**
     * Cancels the old relay collectors before releasing the controller so nothing stale reaches
     * the relays. The relays are reset, and the new controller is brought to the last known setup,
     * picture-in-picture and full-screen button state.
     */
    private fun recreateAdPlayerViewController() {
        adStateRelayJob?.cancel()
        adPlayerViewController.release()
        adPlayerViewController = AdPlayerViewController(context)
        _adStateRelay.value = State.IDLE
        _adBreaksRelay.value = emptyList()

        pendingAdSetup?.invoke(adPlayerViewController)
        adPlayerViewController.postIsInPictureInPictureMode(lastPipMode)
        adPlayerViewController.postfullScreenButtonVisibility(lastFullScreenVisibility)

        // Break lists go through onBreakEvent so the callback hears of each change, while states
        // go straight into the relay.
        adStateRelayJob = adScope.launch {
            launch { adPlayerViewController.adStatePublisher.collect { _adStateRelay.value = it } }
            launch { adPlayerViewController.adBreaksPublisher.collect { onBreakEvent(it) } }
        }
    }

    private fun removeOnAirTimerHandler() {
        onAirVodTimerHandler.removeMessages(0)
    }

    /**
     * Restarting always drops any queued tick first, so only one timer message exists at a time;
     * the other start methods do the same.
     */
    private fun startOnAirTimerHandler() {
        val ONE_MIN = 60_000L
        removeOnAirTimerHandler()
        onAirVodTimerHandler.sendEmptyMessageDelayed(0, 5 * ONE_MIN)
    }

    private fun removeBookmarkHandler() {
        bookmarkHandler.removeMessages(0)
    }

    private fun startBookmarkHandler() {
        removeBookmarkHandler()

        // 10초 간격
        bookmarkHandler.sendEmptyMessageDelayed(0, 10000)
    }

    private fun removeProgressHandler() {
        progressHandler.removeMessages(0)
    }

    private fun startProgressHandler() {
        removeProgressHandler()
        progressHandler.sendEmptyMessageDelayed(0, 1000)
    }

    /**
     * The one place the periodic work stops. It is called on pause, stop, file-not-found, destroy
     * and when play-when-ready turns false.
     */
    private fun removeAllHandler() {
        PlayerLogUtils.d(TAG, "removeAllHandler")
        removeBookmarkHandler()
        removeProgressHandler()
        removeOnAirTimerHandler()
        stopEarlyStageTimer()
    }

    /**
     * Called when playback is wanted again: on play-when-ready, prepare, seek completion, start,
     * resume and after an ad.
     */
    private fun startAllHandler() {
        PlayerLogUtils.d(TAG, "startAllHandler")
        startBookmarkHandler()
        startProgressHandler()
        startOnAirTimerHandler()
        startEarlyStageTimer()
    }

    fun setPlaybackLogListener(playbackLogListener: PlaybackLogListener) {
        this.playbackLogListener = playbackLogListener
        this.playbackLogListener?.let { videoView.setPlaybackLogListener(it) }
    }

    private fun setVideoScaleType(scaleType: ScaleType) {
        this.tempScaleType = scaleType
    }

    /**
     * Caps the EXO player's bit rate, for example SD gives 500,000 bps.
     */
    fun setResolution(quality: Quality) {
        val videoView = videoView as QuaraniaPlayerView
        videoView.setMaxBitrate(getBitrates(quality))
    }

    private fun setVolume(volume: Float) {
        when (playerType) {
            PlayerType.EXO -> {
                val videoView = videoView as QuaraniaPlayerView
                videoView.setVolume(volume)
            }

            else -> {}
        }
    }

    /** 시스템 미디어 제어 동작 설정*/
    fun setSystemMediaControlActions(actionSet: SystemMediaControlActions?) {
        // The three system media control setters pass straight through to the player child.
        videoView.setSystemMediaControlActions(actionSet)
    }
    /** 시스템 정보(미디어 제어, 상태 전달) 설정*/
    fun setSystemMediaControlMetadata(mediaMetadata: MediaMetadata?) {
        videoView.setSystemMediaControlMetadata(mediaMetadata)
    }
    /** 시스템 연동 기능 활성화*/
    fun setSystemMediaControlEnabled(isEnabled: Boolean) {
        videoView.setSystemMediaControlEnabled(isEnabled)
    }

    /**
     * Unlike setVideoScaleType, this applies the new mode to the player immediately.
     */
    private fun setTemporaryScaleType(scaleType: ScaleType) {
        tempScaleType = scaleType
        setVideoScaleMode(scaleType)
    }

    private fun setVideoScaleMode(scaleType: ScaleType) {
        videoView.setScalingMode(scaleType)
    }

    /**
     * The playWhenReady value is stored so onSeekComplete can honour it after the seek lands.
     */
    private fun seekTo(timeInMillis: Long, playWhenReady: Boolean = true): Boolean {
        resumeAfterSeek = playWhenReady
        return videoView.seekTo(timeInMillis, playWhenReady)
    }

    /**
     * Runs when a coalesced fast-forward fires. STATE_SEEK_COMPLETE goes through the inner listener
     * to the callback, and the target is taken from the raw player position.
     */
    private fun seekToNext(msc: Long): Boolean {
        innerVideoListener.onStateChanged(STATE_SEEK_COMPLETE)
        val curTimeMillis = getRawCurrentPosition()
        val seekableMaxTimeMillis = getSeekableMaxPosition()

        // Already past the last seekable point, the pending target is dropped, playback resumes,
        // and false is returned without seeking.
        return if (curTimeMillis > seekableMaxTimeMillis) {
            seekHandler.onSeekCompleted()
            videoView.resume()
            false
        } else {
            val expectedPosition = curTimeMillis + msc
            // With position 50,000, a 60,000 duration and a step of 10,000, the target 60,000 is
            // clamped to 54,000.
            val safePosition = if (expectedPosition > seekableMaxTimeMillis) {
                seekableMaxTimeMillis
            } else {
                expectedPosition
            }
            seekTo(safePosition)
            true
        }
    }

    private fun seekToPrevious(msc: Long): Boolean {
        innerVideoListener.onStateChanged(STATE_SEEK_COMPLETE)
        val curTimeMillis = getRawCurrentPosition()
        // Within the first second there is nothing to rewind to, so playback just resumes.
        return if (curTimeMillis < 1000L) {
            seekHandler.onSeekCompleted()
            videoView.resume()
            false
        } else {
            val expectedPosition = curTimeMillis - msc
            // A rewind of 10,000 from 5,000 is clamped to 0.
            val safePosition = if (expectedPosition < 0) {
                0L
            } else {
                expectedPosition
            }
            seekTo(safePosition)
            true
        }
    }

    /**
     * The default marks a user pause: the policy records it and a running ad is paused too. Ad
     * interruptions pass false to skip both.
     */
    private fun pause(isAdPause: Boolean = true) {
        if (isAdPause) {
            adPlaybackResumePolicy.playbackRequested(false)
        }
        if (isAdPause && isAdPlayer()) {
            adPlayerViewController.pause()
        }
        videoView.pause()
        removeAllHandler()
    }

    /**
     * A start counts as a playback request for the ad policy and lets the next seek resume play.
     */
    private fun start(msc: Long = 0L) {
        adPlaybackResumePolicy.playbackRequested(true)
        resumeAfterSeek = true
        videoView.start(msc)
        startAllHandler()
    }

    /**
     * Resumes the ad as well when one is active, so a user resume brings both players back.
     */
    fun resume() {
        adPlaybackResumePolicy.playbackRequested(true)
        resumeAfterSeek = true
        if (isAdPlayer()) {
            adPlayerViewController.resume()
        }
        videoView.resume()
        startAllHandler()
    }

    /**
     * Clears the policy and releases the ad controller before stopping the player.
     */
    private fun stop() {
        adPlaybackResumePolicy.clear()
        adPlayerViewController.release()
        videoView.stop()
        removeAllHandler()
    }

    /**
     * Every non-AI load resets the mode, clears the AI model and restarts stage tracking before
     * the stream is fetched on an IO coroutine under job, which destroy cancels.
     */
    private fun setMediaSource(provider: StreamUrlProvider?, isAutoStart: Boolean = true) {
        // Stored before loading so retries and quality changes reuse this request.
        lastRequestedUrlProvider = provider
        playbackSourceMode = PlaybackSourceMode.STANDARD
        lastAiVodStreamModel = null
        initStageEventState()
        provider?.let {
            CoroutineScope(EmptyCoroutineContext).launch(job + Dispatchers.IO) {
                collectStreamUrl(it, this, isAutoStart)
            }
        } ?: run {
            // A null request, as in a retry with no last request, is reported as a NETWORK error.
            innerVideoListener.onError("", ErrorType.NETWORK)
        }
    }

    private fun setMediaSource(liveContentModel: LiveContentModel, quality:String = configTool.getQuality()) {
        // A channel with no id loads nothing.
        liveContentModel.channelId?.let { channelId ->
            val streamUrlProvider = StreamUrlProvider(
                contentType = ContentType.LIVE,
                programId = channelId,
                contentId = "",
                protocol = Action.HLS.value,
                quality = quality,
                authType = "cookie",
                lastPlayId = "",
                isAbr = "y",
                isHevc = "n",
                isMno = "n",
                withInSubtitle = "n",
                hdr = if(usageMode == PlayerUsageMode.MULTIVIEW){
                    // Multiview live streams always request SDR, AVC, AAC and two channels; single
                    // view asks what the device supports.
                    MediaType.SDR.type
                }else{
                    if (isSupportHDR(liveContentModel)) MediaType.HDR10.type else MediaType.SDR.type
                },
                isSurround = "y",
                videoCodec = if (usageMode == PlayerUsageMode.MULTIVIEW) {
                    VideoCodec.AVC.value
                } else {
                    supportedVideoCodec().value
                },
                audioCodec = if (usageMode == PlayerUsageMode.MULTIVIEW) {
                    AudioCodec.AAC.value
                } else {
                    supportedAudioCodec().value
                },
                audioChannel = if (usageMode == PlayerUsageMode.MULTIVIEW) {
                    AudioChannel.CH_2.value
                } else {
                    supportedAudioChannel().value
                },
                audioList = emptyList(),
                subtitleList = emptyList(),
                position = -1
            )
            setMediaSource(streamUrlProvider)
        }

    }

    private fun setMediaSource(vodContentModel: VodContentModel, quality: String = configTool.getQuality() , isAutoStart: Boolean = true) {

        // A type of "onair" is requested as QVOD over HLS; everything else is VOD over DASH. Only
        // QVOD gets streaming-status refreshes.
        val contentType = if(vodContentModel.type == "onair"){
            ContentType.QVOD
        }else{
            ContentType.VOD
        }
        // Content with no id loads nothing. The start position comes from the model's view time.
        vodContentModel.contentId?.let { contentId ->
            val streamUrlProvider = StreamUrlProvider(
                contentType = contentType,
                programId = vodContentModel.programId,
                contentId = contentId,
                protocol = if(contentType == ContentType.QVOD) Action.HLS.value else Action.DASH.value,
                quality = quality,
                authType = "cookie",
                lastPlayId = "",
                isAbr = "y",
                isHevc = "n",
                isMno = "n",
                withInSubtitle = "n",
                hdr = if (isSupportHDR(vodContentModel)) MediaType.HDR10.type else MediaType.SDR.type,
                isSurround = "y",
                videoCodec = supportedVideoCodec().value,
                audioCodec = supportedAudioCodec().value,
                audioChannel = supportedAudioChannel().value,
                audioList = vodContentModel.audioList.filterNotNull(),
                subtitleList = vodContentModel.subtitleList.filterNotNull(),
                position = vodContentModel.viewTime
            )
            setMediaSource(streamUrlProvider, isAutoStart)
        }
    }

    /**
     * AI streams skip the request step and load the play URL directly with signed-cookie headers.
     * The last request and stream model are cleared, so retries and quality changes do nothing.
     */
    private fun setMediaSource(aiVodStreamModel: AiVodStreamModel) {
        playbackSourceMode = PlaybackSourceMode.AI_VOD
        lastAiVodStreamModel = aiVodStreamModel
        lastRequestedUrlProvider = null
        lastStreamModel = null
        initStageEventState()

        setDataSource(
            mediaInfo = MediaInfo.Builder(Uri.parse(aiVodStreamModel.playUrl))
                .headers(getVideoRequestHeaders(aiVodStreamModel.signedCookie))
                .title(aiVodStreamModel.title)
                .duration(aiVodStreamModel.duration)
                .contentType(ContentType.VOD)
                .build()
        )
    }

    private fun setMediaSource(movieContentModel: MovieContentModel, quality: String = configTool.getQuality()) {
        // A movie with no id loads nothing.
        movieContentModel.movieId?.let { movieId ->
            val streamUrlProvider = StreamUrlProvider(
                contentType = ContentType.MOVIE,
                contentId = movieId,
                protocol = Action.DASH.value,
                quality = quality,
                authType = "cookie",
                lastPlayId = "",
                isAbr = "y",
                isHevc = "n",
                isMno = "y",
                withInSubtitle ="n",
                hdr = if (isSupportHDR(movieContentModel)) MediaType.HDR10.type else MediaType.SDR.type,
                isSurround = "y",
                videoCodec = supportedVideoCodec().value,
                audioCodec = supportedAudioCodec().value,
                audioChannel = supportedAudioChannel().value,
                audioList = movieContentModel.audioList,
                subtitleList = movieContentModel.subtitleList,
                position = movieContentModel.viewTime
            )
            setMediaSource(streamUrlProvider)
        }
    }

    // 오디오 트랙 변경
    private suspend fun changeAudioTrack(trackInfoModel: TrackInfoModel) {
        // A track with no language leaves the audio unchanged.
        trackInfoModel.language?.let { language ->
            when (playerType) {
                PlayerType.EXO -> {
                    val videoView = videoView as QuaraniaPlayerView
                    videoView.setAudioTrack(language)
                }

                else -> {}
            }
        }
    }

    // 자막 트랙 변경
    private fun changeTextTrack(groupIndex:Int?,trackIndex: Int){
        when (playerType) {
            PlayerType.EXO -> {
                val videoView = videoView as QuaraniaPlayerView
                videoView.changeTextTrack(groupIndex,trackIndex)
            }

            else -> {}
        }
    }

    // 자막 비활성화
    private fun disableTextTrack() {
        when (playerType) {
            PlayerType.EXO -> {
                val videoView = videoView as QuaraniaPlayerView
                videoView.disableTrack()
            }

            else -> {}
        }
    }

    /**
     * The only control surface given to outside controllers. Its getters read the current stream
     * and player each time they are used, so they always reflect the latest source.
     */
    private val commander = object : Commander {
        override fun getPlayId() = lastStreamModel?.playId
        override fun getStreamType() = lastStreamModel?.play
        override fun getSelectedTextTrack() = this@QuaraniaVideoView.getSelectedTextTrack() ?: NoneTrackInfoModel()
        override fun getSelectedAudioTrack() = this@QuaraniaVideoView.getSelectedAudioTrack() ?: NoneTrackInfoModel()
        override fun getSelectedQuality() = lastStreamModel?.quality
        override fun getImageFilePath(time: Long): Uri? = thumbnailPlayer.getImageFilePath(time)
        // Cast and picture-in-picture are allowed only when the stream's player config contains
        // "cast" or "pip"; with no stream or config they are not allowed.
        override fun isCastAllowed(): Boolean = lastStreamModel?.run { playerConfig?.contains("cast") ?: false } ?: false

        override fun isPIPAllowed(): Boolean = lastStreamModel?.run { playerConfig?.contains("pip") ?: false } ?: false

        override fun getPlaybackSpeed() = getSpeed()
        override fun setPlaybackSpeed(speed: PlaySpeed) = setSpeed(speed)

        // Writes apply at once as a temporary override, and reads return that override when one is
        // set.
        override fun getScaleMode() = getVideoScaleType()
        override fun setScaleMode(scaleType: ScaleType) = setTemporaryScaleType(scaleType)

        override val adStatePublisher: StateFlow<State> get() = _adStateRelay

        override val adBreaksPublisher: StateFlow<List<Int>> get() = _adBreaksRelay

        override fun release() = this@QuaraniaVideoView.destroy()
        override fun setSystemMediaControlMetadata(metadata: MediaMetadata?) {
            this@QuaraniaVideoView.setSystemMediaControlMetadata(metadata)
        }
        override fun setSystemMediaControlActions(actions: SystemMediaControlActions?) {
            this@QuaraniaVideoView.setSystemMediaControlActions(actions)
        }
        override fun setSystemMediaControlEnabled(enabled: Boolean) {
            this@QuaraniaVideoView.setSystemMediaControlEnabled(enabled)
        }

        override fun pause() = this@QuaraniaVideoView.pause()
        override fun postFullScreenButtonVisibility(visibility: Int) {
            // Stored before forwarding so a rebuilt ad controller can be brought to the same
            // state.
            lastFullScreenVisibility = visibility
            adPlayerViewController.postfullScreenButtonVisibility(visibility)
        }
        override fun postIsInPictureInPictureMode(on: Boolean) {
            lastPipMode = on
            adPlayerViewController.postIsInPictureInPictureMode(on)
        }

        override fun resume() = this@QuaraniaVideoView.resume()
        override fun resizeVideoSize(width: Int, height: Int) {
            // Resizing goes through the player child with centered params built by
            // makeResizePlayerView.
            videoView.setResizePlayerView(makeResizePlayerView(width, height))
        }

        override fun stop() = this@QuaraniaVideoView.stop()
        override fun seek(timeMillis: Long, isStartPlay: Boolean): Boolean {
            // STATE_SEEK_REQUESTED is sent to the callback before each seek request.
            videoCallback?.onStateChanged(STATE_SEEK_REQUESTED)
            return seekTo(timeMillis, isStartPlay)
        }

        // Returns the accumulated step from SeekHandler, not a position; the seek itself happens
        // 500 ms after the last press.
        override fun seekToForward(timInMillis: Int):Long {
            videoCallback?.onStateChanged(STATE_SEEK_REQUESTED)
            return seekHandler.fastForward(timInMillis)
        }

        override fun seekToPrevious(timInMillis: Int):Long {
            videoCallback?.onStateChanged(STATE_SEEK_REQUESTED)
            return seekHandler.rewind(timInMillis)
        }

        override fun selectQuality(quality: String) {
            // AI streams cannot change quality. Otherwise the current request is copied, given the
            // new quality and the current position in seconds, saved as the default, and reloaded.
            if (playbackSourceMode == PlaybackSourceMode.AI_VOD) return
            lastRequestedUrlProvider?.let { streamUrlProvider ->
                val newStreamUrlProvider = streamUrlProvider.copy()
                newStreamUrlProvider.quality = quality
                newStreamUrlProvider.position = TimeUnit.MILLISECONDS.toSeconds(getCurrentPosition())
                configTool.putQuality(quality)
                setMediaSource(newStreamUrlProvider)
            }
        }

        override fun setMediaSource(liveContentModel: LiveContentModel, quality: Quality) {
            this@QuaraniaVideoView.setMediaSource(liveContentModel, quality.value)
        }

        override fun setMediaSource(vodContentModel: VodContentModel, isAutoStart: Boolean) {
            this@QuaraniaVideoView.setMediaSource(vodContentModel, isAutoStart = isAutoStart)
        }

        // Persists the quality before loading, so later loads use it by default.
        override fun setMediaSource(vodContentModel: VodContentModel, quality: String) {
            configTool.putQuality(quality)
            this@QuaraniaVideoView.setMediaSource(vodContentModel,quality)
        }

        override fun setMediaSource(movieContentModel: MovieContentModel) {
            this@QuaraniaVideoView.setMediaSource(movieContentModel)
        }

        override fun setMediaSource(aiVodStreamModel: AiVodStreamModel) {
            this@QuaraniaVideoView.setMediaSource(aiVodStreamModel)
        }

        override fun availableQualityModel() = lastStreamModel?.qualities?.qualityList
        override suspend fun changeAudioTrack(trackInfoModel: TrackInfoModel) = this@QuaraniaVideoView.changeAudioTrack(trackInfoModel)
        override fun changeTextTrack(trackInfoModel: TrackInfoModel) {
            // Choosing the none track turns subtitles off; any other track is selected by its
            // group and track index.
            if (trackInfoModel == NoneTrackInfoModel()) {
                disableTextTrack()
            } else {
                this@QuaraniaVideoView.changeTextTrack(trackInfoModel.groupIndex,trackInfoModel.trackIndex)
            }
        }

        override fun disableAudioTrack() {
            this@QuaraniaVideoView.disableAudioTrack()
        }

        override fun enableAudioTrack() {
            this@QuaraniaVideoView.enableAudioTrack()
        }


        override fun <T : LifecycleOwner> adSetupWith(view: T) where T : ViewModelStoreOwner, T : ControllerDelegate {
            // The setup is remembered so recreateAdPlayerViewController can repeat it on every new
            // controller.
            pendingAdSetup = { controller -> controller.setupWith(view) }
            adPlayerViewController.setupWith(view)
        }

        // The ad calls below go to whichever controller is current at the time of the call.
        override fun adIsActive(): Boolean = adPlayerViewController.isActive

        override fun adResume() = adPlayerViewController.resume()

        override fun adPause() = adPlayerViewController.pause()

        override fun adGetBreaks(): List<Int> = adPlayerViewController.breaks

        override fun adGetCommercialType(): String = adPlayerViewController.commercialType

        override fun adRelease() = adPlayerViewController.release()
    }

    /**
     * Clears ad and player state, releases the players and thumbnails, detaches the child and all
     * listeners, stops the handlers and pending seeks, and cancels the IO job. adScope is left
     * running.
     */
    private fun destroy() {
        adPlaybackResumePolicy.clear()
        videoView.release()
        adPlayerViewController.release()
        thumbnailPlayer.release()
        removeView(videoView as View)
        videoCallback = null
        playbackLogListener = null
        restrictionListener = null
        removeAllHandler()
        seekHandler.clear()
        try {
            job.cancel()
        }catch (e: Exception){

        }
    }

    /**
     * Replaced by useMultiThumbnailCache; the commander reads it on each thumbnail request.
     */
    private var thumbnailPlayer: SeekThumbnailSource = ThumbnailPlayer()

    fun useMultiThumbnailCache() {
        // Returns early if already switched; otherwise the old source is released before it is
        // replaced.
        if (thumbnailPlayer is MultipleThumbnailPlayer) return
        thumbnailPlayer.release()
        thumbnailPlayer = MultipleThumbnailPlayer()
    }

    /**
     * Delays each forward or rewind by 500 ms so that quick presses add up into one seek.
     */
    private class SeekHandler(private val rootView: QuaraniaVideoView) : Handler(Looper.getMainLooper()) {
        private val WHAT_RW = 1
        private val WHAT_FF = 2
        private val DELAY_TIME_MILLIS: Long = 500
        private var seekTimeMillis: Long = 0
        private var pendingSeekPositionMillis: Long? = null

        fun clear() {
            removeMessages(WHAT_FF)
            removeMessages(WHAT_RW)
            pendingSeekPositionMillis = null
        }

        /**
         * @return 되감기 했을때 time millis를 리턴함.
         */
        fun rewind(timInMillis: Int): Long {
            // A second rewind within 500 ms adds to the step, while a rewind after a queued
            // forward starts over. Two 10,000 presses give a step of 20,000 and a pending target
            // 20,000 before the raw position, floored at 0.
            val newTimeInMillis = timInMillis.toLong()
            if (hasMessages(WHAT_RW)) {
                removeMessages(WHAT_FF)
                removeMessages(WHAT_RW)
                seekTimeMillis += newTimeInMillis
            } else if (hasMessages(WHAT_FF)) {
                removeMessages(WHAT_FF)
                removeMessages(WHAT_RW)
                seekTimeMillis = newTimeInMillis
            } else {
                removeMessages(WHAT_FF)
                removeMessages(WHAT_RW)
                seekTimeMillis = newTimeInMillis
            }

            pendingSeekPositionMillis = (rootView.getRawCurrentPosition() - seekTimeMillis)
                .coerceAtLeast(0L)
            sendEmptyMessageDelayed(WHAT_RW, DELAY_TIME_MILLIS)

            // Returns the accumulated step, which the commander passes back to the caller.
            return seekTimeMillis
        }

        /**
         * @return 빨리감기 했을때 time millis를 리턴함.
         */
        fun fastForward(timInMillis: Int): Long {
            val newTimeInMillis = timInMillis.toLong()
            // Works like rewind in the other direction; the pending target is capped at the last
            // seekable position.
            if (hasMessages(WHAT_FF)) {
                removeMessages(WHAT_FF)
                removeMessages(WHAT_RW)
                seekTimeMillis += newTimeInMillis
            } else if (hasMessages(WHAT_RW)) {
                removeMessages(WHAT_FF)
                removeMessages(WHAT_RW)
                seekTimeMillis = newTimeInMillis
            } else {
                removeMessages(WHAT_FF)
                removeMessages(WHAT_RW)
                seekTimeMillis = newTimeInMillis
            }

            pendingSeekPositionMillis = (rootView.getRawCurrentPosition() + seekTimeMillis)
                .coerceAtMost(rootView.getSeekableMaxPosition())
            sendEmptyMessageDelayed(WHAT_FF, DELAY_TIME_MILLIS)

            return seekTimeMillis
        }

        fun getPendingSeekPosition(): Long? {
            // The stored target counts only while a seek message is still queued, so a stale value
            // is never reported.
            return pendingSeekPositionMillis.takeIf { hasMessages(WHAT_RW) || hasMessages(WHAT_FF) }
        }

        fun onSeekCompleted() {
            pendingSeekPositionMillis = null
        }

        /**
         * Fires once presses stop, seeking by the whole accumulated step from the current raw
         * position.
         */
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == WHAT_FF) {
                rootView.seekToNext(seekTimeMillis)
            } else if (msg.what == WHAT_RW) {
                rootView.seekToPrevious(seekTimeMillis)
            }
        }
    }

    private class BookmarkHandler(rootView: QuaraniaVideoView) :
        Handler(Looper.getMainLooper()) {
        private val rootView: QuaraniaVideoView = rootView

        override fun handleMessage(msg: Message) {
            // Reschedules first so the 10 s cycle continues even when nothing is sent.
            rootView.startBookmarkHandler()

            if (rootView.videoView.isActivelyPlaying()) {
                rootView.sendBookmarkEvent()
            }
        }
    }

    private class OnAirTimerHandler(rootView: QuaraniaVideoView) :
        Handler(Looper.getMainLooper()) {
        private val rootView: QuaraniaVideoView = rootView

        override fun handleMessage(msg: Message) {
            PlayerLogUtils.d("QuaraniaVideoView", "OnAirTimerHandler")
            // Refreshes the status, then schedules the next refresh in 5 minutes.
            rootView.refreshStreamingStatus()

            rootView.startOnAirTimerHandler()
        }
    }

    private class ProgressHandler(rootView: QuaraniaVideoView) :
        Handler(Looper.getMainLooper()) {
        private val rootView: QuaraniaVideoView = rootView

        override fun handleMessage(msg: Message) {
            // Uses getCurrentPosition, so during a coalesced seek the timeline shows the pending
            // target.
            rootView.innerVideoListener.onProgressListener(rootView.getCurrentPosition())

            rootView.startProgressHandler()
        }
    }

    /**
     * Every new source first undoes any ad interruption, rebuilds the ad controller and restarts
     * the collector that reacts to ad states. Scale mode and speed are then reapplied before
     * loading.
     */
    internal fun setDataSource(
        mediaInfo: MediaInfo,
        playWhenReady: Boolean = true
    ) {
        adPlaybackResumePolicy.clear()
        onAdFinished()
        recreateAdPlayerViewController()
        adStateCollectJob?.cancel()
        adStateCollectJob = adScope.launch {
            _adStateRelay.collect { onAdEvent(it) }
        }

        when (tempScaleType) {
            // With no override set, the player uses ASPECT_FIT.
            ScaleType.NONE -> setVideoScaleMode(ScaleType.ASPECT_FIT)
            else -> setVideoScaleMode(tempScaleType)
        }
        setSpeed(playSpeed)
        // A pre-roll is expected only when the media has an ad target and an ad controller is set.
        // The main content then stays paused and the policy remembers whether to play after the
        // ad.
        val hasPreRoll = mediaInfo.adTargetUrl != null && _adController != null
        if (hasPreRoll) {
            adPlaybackResumePolicy.awaitCompletion(playWhenReady)
        }
        videoView.setDataSource(
            mediaInfo = mediaInfo,
            playWhenReady = playWhenReady && !hasPreRoll
        )

        // The ad controller loads whenever an ad controller is set, even with no ad target.
        _adController?.let {
            adPlayerViewController.load(mediaInfo.adTargetUrl?.toString())
        }
    }

    private fun setZOrderTop() {
        when (playerType) {
            PlayerType.EXO -> {
                val videoView = videoView as QuaraniaPlayerView
                videoView.setZorderTop()
            }

            else -> {}
        }
    }

    // 음소거 설정
    fun disableAudioTrack() {
        // Muting sets the flag before applyMainContentVolume so the volume drops to 0.
        isAudioOutputEnabled = false
        videoView.disableAudioTrack()
        applyMainContentVolume()
    }

    // 음소거 해제
    fun enableAudioTrack() {
        // The volume returns to 1 only if no ad is currently suppressing the main content.
        isAudioOutputEnabled = true
        videoView.enableAudioTrack()
        applyMainContentVolume()
    }

    private fun isAudioOutputActive(): Boolean {
        // Audible means not muted, not suppressed by an ad, and playing; multiview bookmarks use
        // this to pick "main".
        return isAudioOutputEnabled && !isMainContentSuppressedByAd && videoView.isPlaying()
    }

    private fun applyMainContentVolume() {
        // Volume is 1 only when the user has not muted and no ad suppresses the content; otherwise
        // it is 0.
        videoView.setVolume(if (isAudioOutputEnabled && !isMainContentSuppressedByAd) 1f else 0f)
    }

    private fun resolveAdInterruptionStrategy(): AdInterruptionStrategy {
        // Live or dynamic items keep running under the ad, while on-demand items are paused.
        val stillShotCanContinue = videoView.isCurrentMediaItemDynamic() || videoView.isCurrentMediaItemLive()
        return if (stillShotCanContinue) {
            AdInterruptionStrategy.SUPPRESS_RENDERERS
        } else {
            AdInterruptionStrategy.PAUSE
        }
    }

    private fun resumeMainContent() {
        videoView.resume()
        startAllHandler()
    }

    private fun HttpUrl?.toAdTargetUrl(isSameContent: Boolean): HttpUrl? {
        // A null URL stays null and a URL for different content is returned unchanged. For the
        // same content a URL whose "_r" parameter is already "1" is kept as it is.
        if (this == null) return null
        if (!isSameContent) return this
        return when {
            this.queryParameter("_r") == "1" -> this
            else -> this.newBuilder().addQueryParameter("_r", "1").build()
        }
    }

    private fun refreshStreamingStatus() {
        val newStreamUrlProvider = lastRequestedUrlProvider
        // Only QVOD requests refresh their status, on an IO coroutine under job.
        when (newStreamUrlProvider?.contentType) {
            ContentType.QVOD -> {
                CoroutineScope(EmptyCoroutineContext).launch(job + Dispatchers.IO) {
                    com.quarania.wavveplayer.player.refreshStreamingStatus(newStreamUrlProvider, this@QuaraniaVideoView)
                }
            }

            else -> {}
        }
    }

    fun isAdPlayer(): Boolean {
        // True while the ad controller's current state equals START or a RESUME or PAUSE value.
        return (adPlayerViewController.adStatePublisher.value == State.RESUME()) || (adPlayerViewController.adStatePublisher.value == State.PAUSE()) || (adPlayerViewController.adStatePublisher.value == State.START)
    }

    /**
     * First adjusts the main content, then tells the callback. The callback hears only START and
     * COMPLETE.
     */
    private suspend fun onAdEvent(state: State) {
        when (state) {
            // RESUME goes through the same path as START; the guard in onAdStarted keeps the
            // interruption from being applied twice.
            State.START,
            is State.RESUME -> {
                onAdStarted()
            }
            is State.PAUSE -> {
                // Only the policy learns of an ad pause here, so the main content is not paused
                // again.
                adPlaybackResumePolicy.userPaused()
            }
            State.COMPLETE -> {
                onAdFinished()
            }
            else -> {}
        }

        videoCallback?.run {
            when (state) {
                State.START -> {
                    this.onAdStarted()
                }
                State.COMPLETE -> this.onAdFinished()
                State.ERROR -> {}
                State.IDLE -> {}
                is State.RESUME -> {}
                is State.PAUSE -> {}
                is State.PREPARE -> {}
            }
        }
    }

    /**
     * A MutableStateFlow accepts tryEmit every time, so the new break list always replaces the old
     * one before the callback is told.
     */
    private fun onBreakEvent(times: List<Int>) = _adBreaksRelay.tryEmit(times).also {
        videoCallback?.onAdTimesChanged(times)
    }

    /**
     * Called on every new source. It marks every stage unsent, restores the full 10-minute
     * early-stage budget and cancels any pending early-stage run.
     */
    private fun initStageEventState() {
        Stage.entries.forEach { stage ->
            stageEventSendMap[stage] = false
        }
        remainingEarlyStageTimeMs = 600000L
        lastPlayStartTimeMs = 0L
        earlyStageHandler.removeCallbacks(earlyStageRunnable)
    }

    /**
     * 이전에 전송되지 않은 이벤트에 대하여 전송
     *
     * Early 는 10분 이후에 전송
     */
    private fun dispatchStageEvent(stage: Stage) {
        // Records the stage as sent before calling back, so each stage reaches the callback at
        // most once per source.
        if (stageEventSendMap[stage] != true) {
            stageEventSendMap[stage] = true
            PlayerLogUtils.d(TAG, "dispatchStageEvent stage = $stage")
            videoCallback?.onStageEvent(stage)
        }
    }

    private fun startEarlyStageTimer() {
        // Once the early stage has been sent, the timer is not started again.
        if (stageEventSendMap[Stage.EARLY_STAGE] == true) return
        // Stopping first saves the time already played and makes sure only one callback is ever
        // posted.
        stopEarlyStageTimer()
        lastPlayStartTimeMs = System.currentTimeMillis()
        earlyStageHandler.postDelayed(earlyStageRunnable, remainingEarlyStageTimeMs)
    }

    private fun stopEarlyStageTimer() {
        // Subtracts the time played since the last start, floored at 0. For example, 600,000 ms
        // minus 240,000 ms of play leaves 360,000 ms for the next start.
        if (lastPlayStartTimeMs > 0L) {
            val elapsed = System.currentTimeMillis() - lastPlayStartTimeMs
            remainingEarlyStageTimeMs = (remainingEarlyStageTimeMs - elapsed).coerceAtLeast(0L)
            lastPlayStartTimeMs = 0L
        }
        earlyStageHandler.removeCallbacks(earlyStageRunnable)
    }


    /**
     * Suspends until the use case's flow completes. collectLatest cancels an earlier
     * handleStreamResponse that is still suspended, for example inside withContext, when a newer
     * response arrives.
     */
    private suspend fun collectStreamUrl(
        streamUrlProvider: StreamUrlProvider,
        scope: CoroutineScope,
        playWhenReady: Boolean,
    ) {
        GetStreamUrlUseCase().execute(
            streamUrlProvider.contentType.type,
            streamUrlProvider.streamContentId,
            streamUrlProvider.protocol,
            streamUrlProvider.protocol,
            streamUrlProvider.quality,
            streamUrlProvider.authType,
            streamUrlProvider.lastPlayId,
            streamUrlProvider.isAbr,
            streamUrlProvider.isHevc,
            streamUrlProvider.isMno,
            streamUrlProvider.withInSubtitle,
            streamUrlProvider.hdr,
            streamUrlProvider.isSurround,
            streamUrlProvider.videoCodec,
            streamUrlProvider.audioCodec,
            streamUrlProvider.audioChannel
        ).collectLatest {
            handleStreamResponse(it, streamUrlProvider, scope, playWhenReady)
        }
    }

    private suspend fun handleStreamResponse(
        it: DataResponse<StreamModel>,
        streamUrlProvider: StreamUrlProvider,
        scope: CoroutineScope,
        playWhenReady: Boolean,
    ) {
        // Checked for each response, so a mode change while the flow is still emitting drops the
        // later responses.
        if (playbackSourceMode != PlaybackSourceMode.STANDARD) return
        when (it) {
            is DataResponse.Success -> {
                val newModel = it.data
                // Whether the new stream has the same key as the previously played one
                val isSameStream = lastStreamModel.generateKey() == newModel.generateKey()
                // Overwritten only after the key comparison above; otherwise the new model would
                // be compared with itself.
                lastStreamModel = newModel

                val callback = videoCallback
                // Reading videoCallback into a local lets the smart cast hold across the
                // suspending call. Open-access callers are notified even for an unavailable
                // stream, and in that case the method stops without onError; a preview without a
                // URL stops here too.
                if (callback is OpenAccessVideoCallback) {
                    withContext(Dispatchers.Main) {
                        notifyStreamingAccess(callback, newModel)
                    }
                    if (newModel.play == StreamType.NotAvailable) return
                    if (newModel.play == StreamType.Preview && newModel.playUrl.isNullOrBlank()) return
                }

                // Only non-open-access callers reach this check for NotAvailable, since
                // open-access callers returned above.
                if (newModel.play == StreamType.NotAvailable) {
                    withContext(Dispatchers.Main) {
                        innerVideoListener.onError("", ErrorType.UNAUTHORIZED)
                    }
                    return
                }

                val etcUrl = newModel.etcUrl
                if (etcUrl != null) {
                    // Starts only when the stream carries an etcUrl, and the download is tied to
                    // the content id.
                    thumbnailPlayer.downloadAndUnzipThumbnails(
                        context,
                        etcUrl,
                        streamUrlProvider.streamContentId
                    )
                }
                val streamUri = Uri.parse(newModel.playUrl)
                val mediaInfoBuilder =
                    MediaInfo.Builder(streamUri)
                        .supportedAudioTrack(streamUrlProvider.audioList)
                        .supportedTextTrack(streamUrlProvider.subtitleList)
                        .position(
                            if (newModel.play == StreamType.Preview) {
                                // A preview always starts at zero. Otherwise the provider position
                                // in seconds becomes milliseconds, so 90 becomes 90000.
                                0L
                            } else {
                                TimeUnit.SECONDS.toMillis(streamUrlProvider.position)
                            },
                        )
                        .duration(
                            if ((newModel.onAirVod?.duration
                                    ?: -1L) > (newModel.onAirVod?.endTimeDuration ?: -1L)
                            ) {
                                // Chosen when duration exceeds endTimeDuration, so with both
                                // present the smaller wins: a duration of 3600 with an
                                // endTimeDuration of 3000 gives 3000.
                                newModel.onAirVod?.endTimeDuration
                            } else {
                                newModel.onAirVod?.duration
                            },
                        )
                        .headers(getVideoRequestHeaders(newModel.awsCookie))
                        .contentType(streamUrlProvider.contentType)
                        .adTargetUrl(newModel.adProxy?.url.toAdTargetUrl(isSameStream))
            /* Subtitle & Drm */
                newModel.subtitles?.forEach {
                    // An empty url or language code is passed as null rather than as an empty
                    // value.
                    mediaInfoBuilder.putSubtitle(
                        if (it.url?.isEmpty() == true) null else Uri.parse(it.url),
                        if (it.languageCode?.isEmpty() == true) null else it.languageCode,
                    )
                }
                // DRM settings apply only when drm is present and getLaUrl yields a license URL;
                // otherwise the plain build is used. A missing drmType becomes an empty type
                // string.
                val streamInfo =
                    newModel.drm?.let { drmResult ->
                        getLaUrl(drmResult)?.let { licenseUrl ->
                            val type = newModel.drmType ?: ""
                            mediaInfoBuilder
                                .makeDrmBuilder(type, Uri.parse(licenseUrl))
                                .setOptionalHeader(getRequestProperty(drmResult))
                                .build()
                        } ?: mediaInfoBuilder.build()
                    } ?: mediaInfoBuilder.build()
                // Launched in the caller's scope rather than the collector's, so a newer response
                // cancelling the collect block does not cancel playback that has already been
                // launched.
                scope.launch(Dispatchers.Main) {
                    applyMediaSource(this@QuaraniaVideoView, streamInfo, playWhenReady)
                }
            }

            is DataResponse.Error -> {
                val errorCode = it.errorCode
                val errorMessage = it.errorMessage
                // Open-access callers get the error text through onError, never a message or a retry.
                if (videoCallback is OpenAccessVideoCallback) {
                    withContext(Dispatchers.Main) {
                        videoCallback?.onError(errorMessage)
                    }
                    return
                }
                // The listed codes reach the callback as a message, and any other code becomes an
                // API error.
                withContext(Dispatchers.Main) {
                    if (errorCode in
                        listOf(
                            "550",
                            "551",
                            "301",
                            "302",
                            "303"
                        )
                    ) {
                        videoCallback?.onMessage(errorMessage)
                    } else {
                        innerVideoListener.onError(it.errorMessage, ErrorType.API)
                    }
                }
            }

            is DataResponse.Fail -> {
                // A Fail response carries an exception; a null message is reported as an empty
                // string with the NETWORK type.
                withContext(Dispatchers.Main) {
                    innerVideoListener.onError(it.exception.message ?: "", ErrorType.NETWORK)
                }
            }
        }
    }
}
