/*
 * Holds the playback screen's UI state and builds its picture-in-picture (PiP) controls. The
 * screen pushes values in through the post and emit methods: content type, speed, remaining time,
 * time shift and player state. It reads them back through LiveData and StateFlow. buildPipActions
 * uses the current content type and player state to fill one shared action list, which
 * applyPipParams and enterPip hand to the activity. Two flags work as a handshake:
 * updateStreamInfo sets sameUrlFlag, markPreAd sets preAdFlag, and takeFlags reads and clears
 * both. A pending seek uses -1 to mean none, and the remaining helpers format speed labels and the
 * ad countdown text.
 */
package kr.co.garmelix.pooqV2.presentation.playback

import android.app.AppOpsManager
import android.app.PendingIntent
import android.app.PictureInPictureParams
import android.app.RemoteAction
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Typeface
import android.graphics.drawable.Icon
import android.os.Binder
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.Rational

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastState

import com.lordevik.adproxyima.AdProxy
import com.quarania.wvadplayer.model.State
import com.quarania.wvbusiness.definition.ContentType

import java.text.DecimalFormat
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

import okhttp3.HttpUrl.Companion.toHttpUrl

import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.data.model.ResponseAdProxy
import kr.co.garmelix.pooqV2.data.model.ResponseStreamingVideo
import kr.co.garmelix.pooqV2.presentation.PooqApplication
import kr.co.garmelix.pooqV2.presentation.base.BaseViewModel
import kr.co.garmelix.pooqV2.presentation.playback.detail.PlaybackDetailView
import kr.co.garmelix.pooqV2.utils.DeepLinkHandler
import kr.co.garmelix.pooqV2.utils.DebugLogger

/**
 * The view model owns no activity; every method that touches the window or Cast takes the
 * FragmentActivity as an argument.
 */
class PlayerViewModel : BaseViewModel() {
    private val className = PlayerViewModel::class.simpleName!!
    private val app = PooqApplication.getInstance()

    /**
     * One list is reused: buildPipActions clears and refills it on each call, then
     * PictureInPictureParams.Builder.setActions receives it.
     */
    private val pipActions = ArrayList<RemoteAction>()

    // 하단 LiveData 들
    private val _contentType = MutableLiveData<ContentType?>()
    val contentTypeLive: LiveData<ContentType?> get() = _contentType
    private val _speed = MutableLiveData(1f)
    val speedLive: LiveData<Float> get() = _speed
    /**
     * -1 means no remaining time is known yet, and bindPresenter sets it back to -1 for each newly
     * bound presenter.
     */
    private val _remainTime = MutableLiveData(-1L)
    val remainTimeLive: LiveData<Long> get() = _remainTime
    private val _pipMode = MutableLiveData<Boolean>()
    val pipModeLive: LiveData<Boolean> get() = _pipMode
    private val _nextSeason = MutableLiveData(Pair(false, false))
    val nextSeasonLive: LiveData<Pair<Boolean, Boolean>> get() = _nextSeason
    /**
     * -1 means no time shift is known. With that value coerceSeekTime returns -1, and
     * isSeekInRange returns false because the range 0..-1 is empty.
     */
    private val _timeShift = MutableLiveData(-1)
    val timeShiftLive: LiveData<Int> get() = _timeShift
    /**
     * -1 means no seek is waiting, so setPendingSeek(-1) has the same effect as consuming it.
     */
    private var pendingSeekMs: Long = -1L

    /* 플래그 */
    private var currentPlayUrl: String? = null
    /**
     * Set by markPreAd and cleared by clearPreAdFlag, resetState and readFlags(reset = true).
     * While it is true, readFlags reports false.
     */
    private var preAdFlag = false
    /**
     * Written by updateStreamInfo: it is true when the new stream's base URL equals the previous
     * one.
     */
    private var sameUrlFlag = false

    /**
     * Despite its name, this flow carries hasCastConfig for the latest stream: a playurl is
     * present and playerConfig contains "cast".
     */
    private val _sameUrl = MutableStateFlow(false)
    val sameUrl: StateFlow<Boolean> = _sameUrl.asStateFlow()

    /* 플레이어 상태 */
    private val _playerState = MutableStateFlow<State>(State.IDLE)
    /**
     * buildPipActions and isPlaying read the current value synchronously, so they see the last
     * state emitted by emitPlayerState.
     */
    private val playerState = _playerState.asStateFlow()

    // PiP 액션 IntentFilter
    val actionFilter: IntentFilter
    /* PiP 액션 */
    private val pauseAction = RemoteAction(
        Icon.createWithResource(app, R.drawable.exo_icon_pause),
        "pause", "pause",
        PendingIntent.getBroadcast(
            app, 0,
            Intent("kr.co.garmelix.pooqV2.ACTION_PAUSE"),
            PendingIntent.FLAG_IMMUTABLE,
        ),
    )

    /**
     * Each action wraps a broadcast PendingIntent with request code 0. Because the intents differ
     * by action string, the PendingIntents stay distinct.
     */
    private val resumeAction = RemoteAction(
        Icon.createWithResource(app, R.drawable.exo_icon_play),
        "resume", "resume",
        PendingIntent.getBroadcast(
            app, 0,
            Intent("kr.co.garmelix.pooqV2.ACTION_RESUME"),
            PendingIntent.FLAG_IMMUTABLE,
        ),
    )

    private val nextAction = RemoteAction(
        Icon.createWithResource(app, R.drawable.exo_icon_next),
        "next", "next",
        PendingIntent.getBroadcast(
            app, 0,
            Intent("kr.co.garmelix.pooqV2.ACTION_NEXT"),
            PendingIntent.FLAG_IMMUTABLE,
        ),
    )

    /**
     * Shares the play icon with resumeAction; buildPipActions chooses it only when playback is
     * complete.
     */
    private val refreshAction = RemoteAction(
        Icon.createWithResource(app, R.drawable.exo_icon_play),
        "refresh", "refresh",
        PendingIntent.getBroadcast(
            app, 0,
            Intent("kr.co.garmelix.pooqV2.ACTION_REFRESH"),
            PendingIntent.FLAG_IMMUTABLE,
        ),
    )

    private val fastForwardAction = RemoteAction(
        Icon.createWithResource(app, R.drawable.ic_icon_10_after),
        "fastForward", "fastForward",
        PendingIntent.getBroadcast(
            app, 0,
            Intent("kr.co.garmelix.pooqV2.ACTION_FAST_FORWARD"),
            PendingIntent.FLAG_IMMUTABLE,
        ),
    )

    private val rewindAction = RemoteAction(
        Icon.createWithResource(app, R.drawable.ic_icon_10_before),
        "rewind", "rewind",
        PendingIntent.getBroadcast(
            app, 0,
            Intent("kr.co.garmelix.pooqV2.ACTION_REWIND"),
            PendingIntent.FLAG_IMMUTABLE,
        ),
    )

    // PiP 지원 여부
    val pipSupport = MutableLiveData(false)

    /** The popup player is off where the playing stream goes on in PiP (pipSupport). */
    fun isPopupPlayerDisabled(): Boolean = pipSupport.value == true

    /**
     * The filter lists the six actions the RemoteActions broadcast, plus ACTION_PIP, which none of
     * them sends.
     */
    init {
        val filter = IntentFilter().apply {
            addAction("kr.co.garmelix.pooqV2.ACTION_PAUSE")
            addAction("kr.co.garmelix.pooqV2.ACTION_RESUME")
            addAction("kr.co.garmelix.pooqV2.ACTION_NEXT")
            addAction("kr.co.garmelix.pooqV2.ACTION_REFRESH")
            addAction("kr.co.garmelix.pooqV2.ACTION_PIP")
            addAction("kr.co.garmelix.pooqV2.ACTION_FAST_FORWARD")
            addAction("kr.co.garmelix.pooqV2.ACTION_REWIND")
        }
        actionFilter = filter
    }

    /**
     * PAUSE counts as active here but not in isPlaying. While the state is active, buildPipActions
     * leaves out the seek buttons.
     */
    private fun isActiveState(state: State): Boolean =
        state is State.START || state is State.RESUME || state is State.PAUSE

    /**
     * The check is a substring match, so any playerConfig text that contains "cast" passes.
     */
    private fun hasCastConfig(streamingData: ResponseStreamingVideo?): Boolean =
        streamingData?.playurl != null &&
            streamingData.playerConfig?.contains("cast") == true

    private fun isLiveType(type: ContentType): Boolean =
        type == ContentType.LIVE || type == ContentType.BBLIVE

    private fun ArrayList<RemoteAction>.addIfNotNull(element: RemoteAction?) {
        if (element != null) add(element)
    }

    private fun basePlayUrl(streamingData: ResponseStreamingVideo?): String? =
        try {
            streamingData?.playurl?.let { playurl ->
                playurl.toHttpUrl().resolve("..").toString().removeSuffix("/")
            }
        } catch (e: Exception) {
            null
        }

    /**
     * Actions go in the order rewind, then one of refresh, pause or resume, then fast forward. For
     * a VOD in state IDLE that is playing, the list is [rewind, pause, fastForward]. For LIVE, or
     * when the content type is null, it is just [pause].
     */
    private fun buildPipActions(
        actions: ArrayList<RemoteAction>,
        isPlaying: Boolean,
        isComplete: Boolean,
    ) {
        // The list is shared with earlier calls, so without clearing it the buttons would pile up.
        actions.clear()
        val isActive = isActiveState(playerState.value)

        // rewind
        if (contentTypeLive.value?.let { !isLiveType(it) } == true && !isActive) {
            actions.addIfNotNull(rewindAction)
        }

        // pause/resume/refresh
        when {
            isComplete -> actions.addIfNotNull(refreshAction)
            !isComplete && isPlaying -> actions.addIfNotNull(pauseAction)
            !isComplete && !isPlaying -> actions.addIfNotNull(resumeAction)
        }

        // fastForward
        if (contentTypeLive.value?.let { !isLiveType(it) } == true && !isActive) {
            actions.addIfNotNull(fastForwardAction)
        }
    }

    /**
     * Only START and RESUME count as playing; PAUSE and every other state give false.
     */
    fun isPlaying(): Boolean {
        val s = playerState.value
        return s is State.START || s is State.RESUME
    }

    /**
     * Like hasCastConfig, this is a substring test on playerConfig, here for "pip";
     * updatePipSupport depends on it.
     */
    fun hasPipConfig(streamingData: ResponseStreamingVideo?): Boolean =
        streamingData?.playurl != null &&
            streamingData.playerConfig?.contains("pip") == true

    /**
     * A content type that was never posted is null and counts as not live.
     */
    fun isDynamicContentsPlaying(): Boolean {
        val contentType = contentTypeLive.value
        DebugLogger.logDebug("AdProxy", "isDynamicContentsPlaying contentType : $contentType")
        return contentType?.let { isLiveType(it) } == true
    }

    fun isInPipMode(activity: FragmentActivity?): Boolean =
        activity?.isInPictureInPictureMode == true

    fun hasPendingSeek(): Boolean = pendingSeekMs != -1L

    fun isLiveContent(contentType: ContentType?): Boolean =
        contentType?.let { it == ContentType.LIVE || it == ContentType.BBLIVE } == true

    /// 가로 전체화면 전용(멀티채널 LM): 2분할 모드가 없고, 뒤로 가기는 플레이어를 닫는다
    fun isFullScreenOnly(contentType: ContentType?): Boolean = contentType == ContentType.LM

    /**
     * Compares the raw ad type string with the toString of AdProxy's enum constant, so the case
     * must match exactly.
     */
    fun isPreRoll(adType: String): Boolean = adType == AdProxy.AdBreakType.pre.toString()

    fun isMidRoll(adType: String): Boolean = adType == AdProxy.AdBreakType.mid.toString()

    /// 음성 전용 재생 가능 여부: 재생할 스트림 URL이 있을 때
    fun isAudioPlayable(streamingData: ResponseStreamingVideo?): Boolean = streamingData?.playurl != null

    /// 캐스트 세션 연결 여부
    fun isCasting(activity: FragmentActivity): Boolean =
        CastContext.getSharedInstance(activity).castState == CastState.CONNECTED

    /// 캐스트 세션 종료 (수신기 재생도 중지)
    fun stopCasting(activity: FragmentActivity) {
        CastContext.getSharedInstance(activity).sessionManager.endCurrentSession(true)
    }
    
    /// VOD 판별: VOD/QVOD/MOVIE
    fun isVodContent(contentType: ContentType?): Boolean = contentType?.let {
        when (it) {
            ContentType.VOD, ContentType.QVOD, ContentType.MOVIE -> true
            else -> false
        }
    } ?: false
    /// SDK 버전이 30 이하
    fun isSdkAtMost30(): Boolean = Build.VERSION.SDK_INT <= Build.VERSION_CODES.R
    /// AdProxy 응답에 URL이 존재하는지
    fun hasAdUrl(adProxy: ResponseAdProxy): Boolean = adProxy.url != null

    /// 1) 두 플래그 읽기 + 리셋
    fun takeFlags(): Boolean {
        return readFlags(reset = true)
    }

    /**
     * Returns sameUrlFlag only when no pre-roll was marked. With pre = true and same = true it
     * gives false; with pre = false and same = true it gives true. Both flags are read before the
     * reset, so with reset = true a second call returns false until they are set again.
     */
    fun readFlags(reset: Boolean): Boolean {
        val pre = preAdFlag
        val same = sameUrlFlag
        if (reset) {
            preAdFlag = false
            sameUrlFlag = false
        }
        return same
            .takeIf { !pre } // PRE-AD면 스킵
            ?: false
    }

    /// 2) 라이브 콘텐츠 재생 중 라이브 광고 타입인지
    fun isLiveAdType(adType: String): Boolean {
        // Both conditions must hold: the current content is LIVE or BBLIVE, and the ad type is the
        // "live" break.
        return isDynamicContentsPlaying() && adType == AdProxy.AdBreakType.live.toString()
    }

    /// 3) 시크 클램프
    fun coerceSeekTime(requestSeekTime: Long): Long {
        // A null or negative time shift gives -1. The range needs a time shift of at least 0, since coerceIn
        // throws on an empty range. With 3600, a request of 4000 gives 3600 and -5 gives 0.
        val timeShift = timeShiftLive.value?.takeIf { it >= 0 } ?: return -1L
        return requestSeekTime.coerceIn(0L..timeShift.toLong())
    }

    /**
     * postValue delivers on the main thread later. Several posts made before delivery keep only
     * the last value.
     */
    fun postPipMode(boolean: Boolean) {
        _pipMode.postValue(boolean)
    }

    /**
     * MutableStateFlow keeps only the latest value and skips equal ones, so emitting the current
     * state again does not wake its collectors.
     */
    fun emitPlayerState(state: State) = viewModelScope.launch {
        _playerState.emit(state)
    }

    fun postNextSeason(isNextContentExist: Boolean, isNextContextIsNextSeason: Boolean) {
        _nextSeason.postValue(Pair(isNextContentExist, isNextContextIsNextSeason))
    }

    fun updatePipSupport(
        isSupportPIP: Boolean,
        type: ContentType?,
        streamingData: ResponseStreamingVideo?,
    ) {
        // isSupportPIP is posted only when PiP is allowed and the stream config enables "pip".
        // Otherwise pipSupport is posted as false.
        if (isPipAllowed() && hasPipConfig(streamingData)) {
            pipSupport.postValue(isSupportPIP)
        } else {
            pipSupport.postValue(false)
        }
    }

    fun clearPreAdFlag() {
        preAdFlag = false
    }

    /**
     * Only the flags and the remembered URL are cleared. With currentPlayUrl null, the next
     * updateStreamInfo sets sameUrlFlag true only if that stream's base URL is also null.
     */
    fun resetState() {
        preAdFlag = false
        sameUrlFlag = false
        currentPlayUrl = null
    }

    /**
     * Reading also clears the value, so a second call returns -1 until setPendingSeek is called
     * again.
     */
    fun consumePendingSeek(): Long {
        val v = pendingSeekMs
        pendingSeekMs = -1L
        return v
    }

    fun setPendingSeek(ms: Long) {
        pendingSeekMs = ms
    }

    /**
     * Posts the presenter's content type, which buildPipActions and the live and VOD checks later
     * read.
     */
    fun bindPresenter(presenter: PlaybackDetailView) {
        _contentType.postValue(presenter.contentType)
        _remainTime.postValue(-1L)
    }

    /**
     * The flag is overwritten, not only set, so marking a mid or live ad clears an earlier
     * pre-roll mark.
     */
    fun markPreAd(adType: String) {
        preAdFlag = adType == AdProxy.AdBreakType.pre.toString()
    }

    fun postSpeed(speed: Float) {
        _speed.postValue(speed)
    }

    /** The side bar's label of a speed: the same strings as the player setting menu, e.g. "1.5x". */
    fun formatPlaybackSpeed(context: Context, speed: Float): String = context.getString(
        when (speed) {
            // The match is exact on the float, so a value that is not listed, such as 0.75f, gets
            // the 1x label.
            0.5f -> R.string.player_setting_speed_05
            1.25f -> R.string.player_setting_speed_125
            1.5f -> R.string.player_setting_speed_15
            1.75f -> R.string.player_setting_speed_175
            2f -> R.string.player_setting_speed_2
            else -> R.string.player_setting_speed_1
        }
    )

    fun postRemainTime(remainTimeMs: Long) {
        _remainTime.postValue(remainTimeMs)
    }

    /**
     * The old URL is compared before it is overwritten; doing it in the other order would always
     * give true. The comparison uses the base URL, so two files in the same parent folder count as
     * the same.
     */
    fun updateStreamInfo(streamingData: ResponseStreamingVideo?) = viewModelScope.launch {
        sameUrlFlag = currentPlayUrl == basePlayUrl(streamingData)
        currentPlayUrl = basePlayUrl(streamingData)
        _sameUrl.emit(hasCastConfig(streamingData))
    }

    /**
     * Posting is skipped when the value is unchanged. The check reads the current value, which
     * does not yet include a post still waiting for delivery.
     */
    fun postTimeShift(timeMachineTimeShift: Int) {
        // 상태 실제 변경 시에만 갱신
        if (timeShiftLive.value != timeMachineTimeShift) _timeShift.postValue(timeMachineTimeShift)
    }

    fun updatePipParamsPlaying(activity: FragmentActivity, isPlaying: Boolean) {
        applyPipParams(activity, isPlaying, false)
    }

    /**
     * The action list is rebuilt even when the activity is not in PiP, and then the method
     * returns. Seamless resize is only set on API 31 and above, and any exception from
     * setPictureInPictureParams is ignored.
     */
    fun applyPipParams(activity: FragmentActivity, isPlaying: Boolean, isComplete: Boolean) {
        val apiLevel = Build.VERSION.SDK_INT
        buildPipActions(pipActions, isPlaying, isComplete)

        if (!isInPipMode(activity)) return

        val builder = PictureInPictureParams.Builder()
        if (apiLevel >= Build.VERSION_CODES.S) {
            builder.setSeamlessResizeEnabled(true)
        }

        builder.setActions(pipActions)
        try {
            activity.setPictureInPictureParams(builder.build())
        } catch (_: Exception) {
        }
    }

    /**
     * Always true; nothing in this class reads it.
     */
    val isSupported: Boolean
        get() = true
    
    /**
     * With a time shift of 3600, a request of 0 or 3600 gives true, and 4000 or -5 gives false. A
     * null time shift gives false.
     */
    fun isSeekInRange(requestSeekTime: Long): Boolean =
        timeShiftLive.value?.let { requestSeekTime in 0..it.toLong() } == true

    /// 광고 완료(COMPLETE) 대기
    fun waitForCompletion(statePublisher: StateFlow<State>, onComplete: (Boolean) -> Unit) {
        // If the state is already COMPLETE or ERROR, the callback runs at once with false.
        // Otherwise it runs with true once one of them arrives. If viewModelScope is cancelled
        // first, the callback never runs.
        if (statePublisher.value == State.COMPLETE || statePublisher.value == State.ERROR) {
            onComplete(false)
            return
        }
        viewModelScope.launch {
            statePublisher.first { state ->
                state == State.COMPLETE || state == State.ERROR
            }
            onComplete(true)
        }
    }

    // PiP 진입
    fun enterPip(activity: FragmentActivity): Boolean {
        // Uses a fixed 16:9 ratio and builds the actions as if playing and not complete, so the
        // pause button is shown. It returns the platform's result, or false if the call throws.
        val apiLevel = Build.VERSION.SDK_INT
        val builder = PictureInPictureParams.Builder()
        if (apiLevel >= Build.VERSION_CODES.S) builder.setSeamlessResizeEnabled(true)
        builder.setAspectRatio(Rational(16, 9))

        buildPipActions(pipActions, true, false)
        builder.setActions(pipActions)

        try {
            return activity.enterPictureInPictureMode(builder.build())
        } catch (e: Exception) {
            return false
        }
    }

    /**
     * Does nothing outside PiP. REORDER_TO_FRONT brings an existing instance of the same activity
     * class to the front instead of stacking a new one.
     */
    fun relaunchInPip(activity: FragmentActivity) {
        if (!activity.isInPictureInPictureMode) return
        val relaunchIntent = Intent(activity, activity.javaClass).apply {
            flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            action = DeepLinkHandler.intentActionStart
        }
        activity.startActivity(relaunchIntent)
    }

    // formatter
    fun formatSpeedButton(context: Context, playSpeed: Double): String {
        // "0.##" drops trailing zeros: 1.0 gives "1", 1.5 gives "1.5" and 1.25 gives "1.25". The
        // default locale supplies the decimal separator.
        val originalPlaySpeed = DecimalFormat("0.##").format(playSpeed)
        return context.resources.getString(R.string.button_speed, originalPlaySpeed)
    }

    fun formatSpeedTitle(context: Context, playSpeed: Float): String {
        val originalPlaySpeed = DecimalFormat("0.##").format(playSpeed)
        // Only at exactly 1f is the initial-rate suffix appended, after a space.
        return if (playSpeed == 1f) {
            "${context.resources.getString(R.string.setting_playback_rate_title, originalPlaySpeed)} ${context.resources.getString(R.string.setting_initial_playback_rate_suffix)}"
        } else {
            context.resources.getString(R.string.setting_playback_rate_title, originalPlaySpeed)
        }
    }

    /**
     * Any state other than PREPARE gives an empty string.
     */
    fun buildAdCountdown(context: Context, state: State): SpannableString {
        val prepare = state as? State.PREPARE ?: return SpannableString("")
        // Adding one rounds partial seconds up. 4300 ms gives 4 + 1 = 5, which is shown; 5000 ms
        // gives 6, which gives empty text; 0 ms gives 1.
        val remainSec = TimeUnit.MILLISECONDS.toSeconds(prepare.remainTime) + 1

        if (remainSec in 1..5) {
            val text = SpannableString("${remainSec}초 뒤 광고 재생")
            val yellow = ForegroundColorSpan(
                ContextCompat.getColor(context, R.color.ad_marker_yellow),
            )
            val bold = StyleSpan(Typeface.BOLD)
            // The span covers only the first character, which is the whole number because it is
            // always a single digit from 1 to 5.
            text.setSpan(yellow, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            text.setSpan(bold, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            return SpannableString(text)
        }

        return SpannableString("")
    }

    // PiP 허용 여부 (AppOps 체크)
    fun isPipAllowed(): Boolean {
        val apiLevel = Build.VERSION.SDK_INT
        val appContext = PooqApplication.getInstance()
        val appOps = appContext.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        return try {
            // From API 29 unsafeCheckOp is used, and below that the deprecated checkOp. Outside an
            // incoming binder call, getCallingUid returns this app's own uid.
            val mode = if (apiLevel >= Build.VERSION_CODES.Q) {
                appOps.unsafeCheckOp(
                    AppOpsManager.OPSTR_PICTURE_IN_PICTURE,
                    Binder.getCallingUid(),
                    appContext.packageName,
                )
            } else {
                @Suppress("DEPRECATION")
                appOps.checkOp(
                    AppOpsManager.OPSTR_PICTURE_IN_PICTURE,
                    Binder.getCallingUid(),
                    appContext.packageName,
                )
            }
            // Only MODE_ALLOWED counts as allowed. Any failure of the check returns false.
            mode == AppOpsManager.MODE_ALLOWED
        } catch (_: Exception) {
            false
        }
    }
    
}
