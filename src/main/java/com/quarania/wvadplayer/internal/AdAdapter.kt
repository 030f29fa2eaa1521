/*
 * Wraps one AdProxy for a player screen. The host attaches a delegate that supplies layouts and
 * media position, registers listeners, then calls load for a normal ad request or loadAlt for a
 * live break. Callbacks from AdProxy arrive in adProxyListener, which logs request, complete and
 * fail events to the log use case and Datadog. It also turns tracking types into State, Tracking,
 * slot and time notifications. Shared state (index, remaining live time, block deadline,
 * reservation flag) is reset by load, stop, destroy and failures, and decides whether COMPLETE
 * reaches the play-state listener.
 */
package com.quarania.wvadplayer.internal

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.util.Log
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewModelScope
import com.datadog.android.log.Logger
import com.lordevik.adproxyima.AdErrorCode
import com.lordevik.adproxyima.AdLoadState
import com.lordevik.adproxyima.AdProxy
import com.lordevik.adproxyima.BitrateMapper
import com.lordevik.adproxyima.TrackingType
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.quarania.wvadplayer.delegate.ControllerDelegate
import com.quarania.wvadplayer.internal.listener.ErrorEventListener
import com.quarania.wvadplayer.internal.listener.PlayStateEventListener
import com.quarania.wvadplayer.internal.listener.SlotEventListener
import com.quarania.wvadplayer.internal.listener.TimeEventListener
import com.quarania.wvadplayer.internal.listener.TrackingEventListener
import com.quarania.wvadplayer.model.State
import com.quarania.wvadplayer.model.Tracking
import com.quarania.wvadplayer.viewModel.AdPlayerViewModel
import com.quarania.wvbusiness.domain.usecase.log.SendAdPlayEventLogUseCase
import java.util.concurrent.TimeUnit
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import android.app.UiModeManager
import android.content.pm.PackageManager
import android.content.res.Configuration

/**
 * [AdProxy]와 연동하여 광고를 관리하는 Adapter 클래스입니다.
 *
 * @param errorLogServerUrl 에러 로그를 전송할 서버 URL
 */
internal class AdAdapter(
    context: Context,
    errorLogServerUrl: String
) {
    /**
     * Tag URL from the last load, sent as ad_url in every log and parsed for pre-roll and quarter
     * data; while it is null, LogContainer.toJson returns null and no log is sent.
     */
    private var currentRequestUrl: String? = null
    private val initialIndex = -1
    /**
     * Last slot index reported to slotEventListener; it starts at initialIndex and is reset to it
     * by initializeProperties.
     */
    private var currentIndex: Int = initialIndex
    /**
     * -1 means no live break is tracked; loadAlt stores its duration here, and a positive value
     * lets onPlayStateChanged hold back COMPLETE and makes getCurrentAdPosition fall back to live.
     */
    private var remainingAltAdTimeMs: Int = -1
    /**
     * Wall-clock deadline before which loadAlt drops new requests; -1 keeps isBlocked false.
     */
    private var altAdBlockTimeMs: Long = -1L
    /**
     * True from loadAlt's startAds until START, a noads failure, an error, load, stop or destroy;
     * while true a second startAds and the prepare countdown are both skipped.
     */
    private var isAltPlayReserved: Boolean = false
    private val companionSize = BitrateMapper.AdSize(375, 60)
    /**
     * Set only by attachDelegate; while null the prepare countdown is never launched.
     */
    private var scope: CoroutineScope? = null
    private var prepareTimerJob: Job? = null
    private var DEBUG = false
    /**
     * True only after load got a non-null URL; loadAlt does nothing while it is false.
     */
    private var loaded: Boolean = false

    /**
     * [ControllerDelegate] 메서드를 비즈니스영역에서 구현해 AdProxy에게 제공합니다.
     */
    private val adController = object : AdProxy.LayoutProvider {
        override fun getAdPlayerLayout(): ViewGroup? {
            return controllerDelegate?.playerLayout
        }

        override fun getCompanionAdsLayout(): ViewGroup? {
            return controllerDelegate?.companionLayout
        }

        // Each getter falls back to 0.0 (or a null layout) when no delegate is attached, so
        // AdProxy can query it before attachDelegate.
        override fun getMediaOffset(): Double {
            return controllerDelegate?.mediaOffset ?: 0.0
        }

        override fun getMediaDuration(): Double {
            return controllerDelegate?.mediaDuration ?: 0.0
        }

        override fun getMediaPosition(): Double {
            return controllerDelegate?.mediaPosition ?: 0.0
        }
    }

    /**
     * Read at each use by adController, getAdBreakRemainingTime and sendAdLogEvent, so
     * attachDelegate takes effect on the next query.
     */
    private var controllerDelegate: ControllerDelegate? = null

    /**
     * AD 이벤트 발생시 listener 로 정보를 전달합니다.
     */
    private val adProxyListener = object : AdProxy.AdProxyListener {
        override fun adDidProgressToTime(
            manager: AdProxy?,
            currentTime: Double,
            remainingTime: Double
        ) {
            // adPosition2 becomes the slot index; setCurrentIndex only notifies on change, so
            // progress ticks within one ad send no slot events.
            manager?.adPosition2?.let { setCurrentIndex(it) }
            onTimelineChanged(currentTime, remainingTime)
        }

        override fun receiveFailed(manager: AdProxy?, error: AdErrorCode) {
            if (DEBUG) {
                Log.d("AdProxy", "receiveFailed : $error")
            }
            // Resetting first sets remainingAltAdTimeMs to -1, so the logged position falls back
            // to pre when the proxy has no ad type, and the COMPLETE below is never held back.
            initializeProperties()
            val logObject = LogContainer(
                "fail",
                LogEvent(getCurrentAdPosition(manager), error.name),
                currentRequestUrl
            ).toJson()
            logObject?.sendAdLogEvent()

            when (error) {
                // No ads is handled as a normal end: the countdown stops, the reservation is
                // released and only COMPLETE is reported, keeping listeners and proxy.
                AdErrorCode.noads -> {
                    prepareTimerJob?.cancel()
                    isAltPlayReserved = false
                    onPlayStateChanged(State.COMPLETE)
                }

                else -> {
                    // COMPLETE goes out before onError clears the listeners, so the player still
                    // gets it.
                    onPlayStateChanged(State.COMPLETE)
                    onError(error.value, error.name)
                }
            }
        }

        override fun receiveFinished(manager: AdProxy?, event: TrackingType?) {
            when (event) {
                TrackingType.impression -> notifyTrackingEvent(Tracking.IMPRESSION)
                TrackingType.creativeView -> {
                    // A creative view is logged as a request event.
                    val position = getCurrentAdPosition(manager)
                    val logObject = LogContainer(
                        "request",
                        LogEvent(position),
                        currentRequestUrl
                    ).toJson()
                    logObject?.sendAdLogEvent()
                }

                TrackingType.progress -> {}
                TrackingType.start -> {
                    // The countdown is cancelled before START is sent so no PREPARE follows it.
                    prepareTimerJob?.cancel()
                    notifyTrackingEvent(Tracking.START)
                    onPlayStateChanged(State.START)
                }

                TrackingType.firstQuartile -> notifyTrackingEvent(Tracking.FIRST_QUARTILE)
                TrackingType.midpoint -> notifyTrackingEvent(Tracking.MIDPOINT)
                TrackingType.thirdQuartile -> notifyTrackingEvent(Tracking.THIRD_QUARTILE)
                TrackingType.complete -> {
                    val position = getCurrentAdPosition(manager)
                    val logObject = LogContainer(
                        "complete",
                        LogEvent(position),
                        currentRequestUrl
                    ).toJson()
                    logObject?.sendAdLogEvent()
                    notifyTrackingEvent(Tracking.COMPLETE)
                    if (DEBUG) {
                        Log.d("AdProxy", "complete manager?.currentVastAdIndex : ${manager?.adPosition2}")
                        Log.d("AdProxy", "complete manager?.currentVastAdCount : ${manager?.totalAds2}")
                    }
                    // Only the last ad of the pod ends the break, e.g. adPosition2 3 of totalAds2
                    // 3; earlier ads only log and track complete. With a null manager both sides
                    // are null and equal, so the break ends as well.
                    if (manager?.totalAds2 == manager?.adPosition2) {
                        initializeProperties()
                        onPlayStateChanged(State.COMPLETE)
                    }
                }

                TrackingType.error -> {}
                TrackingType.prepareNextAd5SecondsAgo -> {
                    // No countdown while a live break is reserved.
                    if (!isAltPlayReserved) {
                        // Sends PREPARE with the remaining break time at once and then about every
                        // second, until start, pause, resume, a failure, load, an unblocked
                        // loadAlt or destroy cancels the job.
                        prepareTimerJob = scope?.launch(Dispatchers.Default) {
                            if (!isActive) return@launch
                            var elapsed = getAdBreakRemainingTime()
                            while (true) {
                                onPlayStateChanged(State.PREPARE(elapsed))
                                delay(1000)
                                if (!isActive) break
                                elapsed = getAdBreakRemainingTime()
                            }
                        }
                    }
                }

                TrackingType.success -> {}
                TrackingType.skip -> {}
                TrackingType.clickTracking -> {}
                // Pause and resume stop the countdown; only the next prepare event starts a new
                // one.
                TrackingType.pause -> {
                    prepareTimerJob?.cancel()
                    onPlayStateChanged(State.PAUSE())
                }

                TrackingType.resume -> {
                    prepareTimerJob?.cancel()
                    onPlayStateChanged(State.RESUME())
                }

                TrackingType.rewind -> {}
                TrackingType.adBufferingStart -> {}
                TrackingType.adBufferingEnd -> {}
                TrackingType.mute -> {}
                TrackingType.unmute -> {}
                TrackingType.clickCompanionTracking -> {}
                TrackingType.fifteenSeconds -> notifyTrackingEvent(Tracking.FIFTEENSECONDS)
                TrackingType.thirtySeconds -> notifyTrackingEvent(Tracking.THIRTYSECONDS)
                TrackingType.fail -> {}
                null -> {}
            }
        }

        override fun loadFailed(manager: AdProxy?, error: AdLoadState) {
            if (DEBUG) {
                Log.d("AdProxy", "loadFailed : $error")
            }
            // Like receiveFailed it resets before logging and reports COMPLETE, but every load
            // failure also goes to onError, which clears listeners and destroys the proxy.
            initializeProperties()
            val logObject = LogContainer(
                "fail",
                LogEvent(getCurrentAdPosition(manager), error.name),
                currentRequestUrl
            ).toJson()
            logObject?.sendAdLogEvent()
            onPlayStateChanged(State.COMPLETE)
            onError(error.value(), error.name)
        }

        override fun loadFinished(manager: AdProxy?) {}
    }

    /**
     * Created on first access; the TV check is passed to the proxy, and devices judged low-end are
     * capped at the 720p bitrate.
     */
    private val adProxy by lazy {
        AdProxy(context, adController, adProxyListener, isTvApp(context))
            .apply {
                setServerUrl(errorLogServerUrl)
                if (isLowDevice(context)) {
                    setBitrate("720p")
                }
            }
    }

    private var trackingEventListener: TrackingEventListener? = null
    private var timeEventListener: TimeEventListener? = null
    private var playStateEventListener: PlayStateEventListener? = null
    private var errorListener: ErrorEventListener? = null
    private var slotEventListener: SlotEventListener? = null

    /**
     * Called by onError and destroy; stop keeps the listeners.
     */
    private fun clearEventListener() {
        errorListener = null
        trackingEventListener = null
        timeEventListener = null
        playStateEventListener = null
        slotEventListener = null
    }

    /**
     * Adds a random fraction in [0, 1) to the whole seconds, e.g. 10 gives a value from 10.0 up to
     * but not including 11.0.
     */
    private fun generateRandomDouble(seconds: Int): Double {
        return seconds + Random.nextDouble()
    }

    /**
     * 광고 종료까지 남은 시간을 반환합니다.
     * @return 남은 시간(ms)
     */
    suspend fun getAdBreakRemainingTime(): Long = withContext(Dispatchers.Main) {
        // Runs on Main so proxy and delegate are read there even when called from the countdown on
        // Dispatchers.Default; the slot time is multiplied by 1000 and the whole part of the media
        // position is subtracted.
        adProxy.currentSlotTime * 1000 - (controllerDelegate?.mediaPosition?.toLong() ?: 0L)
    }

    /**
     * 광고 클릭 이벤트를 처리합니다.
     */
    fun click() {
        adProxy.evaluateLearnMore()
    }

    /**
     * 슬롯의 총 갯수
     */
    private fun getSlotCount() = adProxy.totalAds2

    /**
     * 광고를 스킵합니다.
     * @see [AdProxy.skipAd]
     */
    fun skip() {
        adProxy.skipAd()
    }

    /**
     * The error listener hears the error before all listeners are cleared; exceptions from
     * destroying the proxy are printed and swallowed, and new listeners must be set afterwards.
     */
    private fun onError(code: Int, message: String) {
        errorListener?.onError(code, message)
        isAltPlayReserved = false
        prepareTimerJob?.cancel()
        clearEventListener()
        try {
            adProxy.destroy()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 광고 정보를 load 합니다.
     * @param url load할 광고태그의 url
     */
    fun load(url: String?) {
        // Clearing the block lets the next loadAlt run at once after a fresh load.
        initializeAltBlockTime()
        initializeProperties()
        isAltPlayReserved = false
        prepareTimerJob?.cancel()
        currentRequestUrl = url
        // A null URL reports COMPLETE straight away and leaves loaded false, so later loadAlt
        // calls are ignored.
        url?.let {
            loaded = true
            // IDLE is sent before requestAds, so listeners see the reset before any proxy
            // callback.
            onPlayStateChanged(State.IDLE)
            adProxy.requestAds(it, companionSize)
        } ?: run {
            loaded = false
            onPlayStateChanged(State.COMPLETE)
        }
    }

    /**
     * 실시간 방송 광고를 재생합니다.
     * @param subPolicyId 서브정책 id
     * @param assetKey assetKey
     * @param remainingTimeToAdStart 재생하려는 광고에 대한 시작까지 남은 시간(s)
     * @param addParameter AD 서버와 통신시 필요한 파라리터값
     */
    fun loadAlt(
        subPolicyId: String,
        assetKey: String,
        remainingTimeToAdStart: Int,
        duration: Int = 900,
        addParameter: String
    ) {
        // Requests inside the block window of an earlier loadAlt are dropped without any state
        // change.
        if (isBlocked(System.currentTimeMillis()).not()) {
            initializeProperties()
            prepareTimerJob?.cancel()
            if (DEBUG) {
                Log.d("AdProxy", "loadAlt loaded : $loaded")
            }
            if (loaded) {
                // The duration is stored as given, so any positive duration marks a live break as
                // tracked.
                remainingAltAdTimeMs = duration
                // A non-negative start delay is sent as gdelay with a random fraction added, e.g.
                // 10 becomes something like "&gdelay=10.42"; a negative one leaves addParameter
                // unchanged.
                val parameter = if (remainingTimeToAdStart >= 0) {
                    addParameter + "&gdelay=" + generateRandomDouble(remainingTimeToAdStart)
                } else {
                    addParameter
                }
                if (DEBUG) {
                    Log.d("AdProxy", "loadAlt isAltPlayReserved : $isAltPlayReserved")
                }
                // One startAds per reservation; a call while one is pending only resets the
                // tracked values.
                if (isAltPlayReserved.not()) {
                    isAltPlayReserved = true
                    // Blocks further loadAlt calls for duration plus start delay plus one second,
                    // e.g. 900 and 10 give a window of 911000 ms from now.
                    altAdBlockTimeMs =
                        System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(duration.toLong() + remainingTimeToAdStart + 1L)
                    adProxy.startAds(subPolicyId, assetKey, duration, parameter, companionSize)
                }
            }
        }
    }

    private fun initializeAltBlockTime() {
        // 중복 광고 요청 block 시간 초기화
        if (DEBUG) {
            Log.d("AdProxy", "called initializeAltBlockTime")
        }
        altAdBlockTimeMs = -1L
    }

    /**
     * Index back to -1 (notifying the slot listener if it changed) and no live break tracked.
     */
    private fun initializeProperties() {
        setCurrentIndex(initialIndex)
        remainingAltAdTimeMs = -1
    }

    internal fun onPlayStateChanged(state: State) {
        // COMPLETE is withheld while a live break has remaining time and a live ad is playing with
        // no reservation pending; every other state is passed on.
        if (state == State.COMPLETE && remainingAltAdTimeMs > 0 && isAltPlayed()) {
            // 실시간 광고가 재생된 경우 COMPLETE 를 전달하지 않음
        } else {
            playStateEventListener?.onPlayStateChanged(state)
        }
        // START releases the reservation and, after the state listener has seen it, sends a time
        // update at position 0 with the ad's full duration.
        if (state == State.START) {
            isAltPlayReserved = false
            timeEventListener?.onTimeUpdated(0.0, adProxy.getAdDuration())
        }
    }

    private fun onTimelineChanged(playbackPosition: Double, playbackDuration: Double) {
        timeEventListener?.onTimeUpdated(playbackPosition, playbackDuration)
    }

    private fun notifyTrackingEvent(tracking: Tracking) {
        trackingEventListener?.onTracking(tracking)
    }

    /**
     * Repeated indexes are ignored; the slot count is read from the proxy at the moment of change.
     */
    private fun setCurrentIndex(index: Int) {
        if (currentIndex == index) return
        currentIndex = index
        slotEventListener?.onCurrentSlotIndexChanged(currentIndex, getSlotCount())
    }

    /**
     * The state is reported before the proxy is told, here and in resume.
     */
    fun pause() {
        onPlayStateChanged(State.PAUSE())
        adProxy.pauseAd2()
    }

    fun resume() {
        onPlayStateChanged(State.RESUME())
        adProxy.resumeAd()
    }

    /**
     * 진행중인 광고 정보 및 상태를 파괴합니다.
     */
    fun destroy() {
        // Unlike stop, this reports IDLE while listeners are still set, then clears them and
        // destroys the proxy, swallowing errors from it.
        initializeProperties()
        initializeAltBlockTime()
        isAltPlayReserved = false
        onPlayStateChanged(State.IDLE)
        prepareTimerJob?.cancel()
        clearEventListener()
        try {
            adProxy.destroy()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun getClickThroughUrl(): String? {
        return adProxy.getClickThroughUrl()
    }

    fun getCommercialType(): String = adProxy.adType

    /**
     * True only before a deadline set by loadAlt; the -1 set by load, stop or destroy never
     * blocks.
     */
    private fun isBlocked(currentTimeMillis: Long): Boolean {
        if (DEBUG) {
            Log.d("AdProxy", "block remain time ${altAdBlockTimeMs - currentTimeMillis}")
        }
        return if (currentTimeMillis < altAdBlockTimeMs) {
            if (DEBUG) {
                Log.d("AdProxy", "blocked duplicated ad request")
            }
            true
        } else {
            false
        }
    }

    /**
     * 현재 광고의 sequence 를 반환합니다.
     * sequence 가 없으면 실시간 광고 여부에 따라 pre 또는 live 를 반환합니다.
     */
    fun getCurrentAdPosition(manager: AdProxy?): String {
        // A non-empty type on the callback's manager returns this adapter's proxy type; otherwise
        // pre when no live break is tracked and live when one is.
        val sequence = manager?.adType
        return if (sequence.isNullOrEmpty().not()) {
            adProxy.adType!!
        } else if (remainingAltAdTimeMs == -1) {
            AdProxy.AdBreakType.pre.toString()
        } else {
            AdProxy.AdBreakType.live.toString()
        }
    }

    /**
     * 현재 실시간 방송을 재생하고 있는지.
     */
    fun isAltPlayed(): Boolean {
        // True for a live ad type once the reservation is released, as START does.
        return adProxy.adType == AdProxy.AdBreakType.live.toString() && isAltPlayReserved.not()
    }

    private fun isLowDevice(context: Context): Boolean {
        // Android 11 (R) and lower count as low-end regardless of memory, as does a missing
        // ActivityManager.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
            return true
        }
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
            ?: return true

        val memoryInfo = ActivityManager.MemoryInfo()
        activityManager.getMemoryInfo(memoryInfo)

        val totalMemoryInBytes = memoryInfo.totalMem
        // 4 GiB; less total memory marks the device low-end, e.g. a 3 GiB device gets the 720p
        // cap.
        val lowDeviceMemoryInBytes = 4L * 1024 * 1024 * 1024

        if (DEBUG) {
            Log.d("AdProxy", "totalMemoryInBytes : $totalMemoryInBytes")
            Log.d("AdProxy", "lowDeviceMemoryInBytes : $lowDeviceMemoryInBytes")
        }
        return totalMemoryInBytes < lowDeviceMemoryInBytes
    }

    /**
     * LIFE CYCLE ADD
     * */
    fun <T> attachDelegate(view: T) where T : LifecycleOwner, T : ViewModelStoreOwner, T : ControllerDelegate {
        // The scope comes from the owner's AdPlayerViewModel, so the countdown is cancelled when
        // that ViewModel is cleared; call this before layouts, media position or the countdown are
        // needed.
        scope = ViewModelProvider(view)[AdPlayerViewModel::class.java].viewModelScope
        this@AdAdapter.controllerDelegate = view
    }

    fun getSkippableTimeInSec(): Double = adProxy.skipTimeOffset2

    fun isSkippable() = adProxy.isSkippable2

    /**
     * 광고 로그 이벤트를 전송합니다.
     */
    internal fun JsonObject.sendAdLogEvent() {
        // play_id is added even without a delegate, through orEmpty.
        addProperty("play_id", controllerDelegate?.playId.orEmpty())
        // Each sink is wrapped on its own, so a failure in the use case does not stop the Datadog
        // log and neither throws into the proxy callback.
        kotlin.runCatching {
            SendAdPlayEventLogUseCase().execute(this)
        }
        kotlin.runCatching {
            HashMap<String, Any>().apply {
                put("data", toLogMap(this@sendAdLogEvent))
            }.let {
                // A new Datadog logger is built for each event with a 100% remote sample rate; the
                // whole JSON, as a map under data, is both message and attributes.
                Logger.Builder()
                    .setNetworkInfoEnabled(true)
                    .setLogcatLogsEnabled(true)
                    .setRemoteSampleRate(100.0f)
                    .setBundleWithTraceEnabled(true)
                    .setService("ad-player")
                    .build()
                    .apply {
                        log(
                            Log.INFO,
                            it.toString(),
                            attributes = it
                        )
                    }
            }
        }
    }

    private fun toLogMap(jsonObject: JsonObject): Map<String, Any> {
        // Gson turns the JSON object into plain maps, lists and values for the log attributes.
        return Gson().fromJson(jsonObject, object : TypeToken<Map<String, Any>>() {}.type)
    }

    /**
     * Each setter replaces the previous listener; after destroy or an error they must be set
     * again.
     */
    fun setPlayStateEventListener(listener: PlayStateEventListener) {
        playStateEventListener = listener
    }

    fun setSlotEventListener(listener: SlotEventListener) {
        slotEventListener = listener
    }

    fun setTimeEventListener(listener: TimeEventListener) {
        timeEventListener = listener
    }

    fun setErrorEventListener(listener: ErrorEventListener) {
        errorListener = listener
    }

    fun setTrackingEventListener(listener: TrackingEventListener) {
        trackingEventListener = listener
    }

    /**
     * STOP cmd
     */
    fun stop() {
        if (DEBUG) {
            Log.d("AdProxy", "called stop")
        }
        // Resets block window, index and reservation and finishes the proxy's ads, but keeps
        // listeners and sends no state itself.
        initializeAltBlockTime()
        initializeProperties()
        isAltPlayReserved = false
        adProxy.finishAds()
    }

    internal val isPlaying: Boolean
        get() = adProxy.isPlaying

    fun isActive(): Boolean {
        return adProxy.isAdActive
    }
}

/**
 * Any one signal is enough: TV UI mode, live TV feature, no touchscreen or leanback; without a
 * UiModeManager the result is false.
 */
fun isTvApp(context: Context): Boolean {
    val pm = context.packageManager
    val uiModeManager = context.getSystemService(Context.UI_MODE_SERVICE) as? UiModeManager ?: return false

    val uiModeIsTV = uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION
    val hasLiveTv = pm.hasSystemFeature(PackageManager.FEATURE_LIVE_TV)
    val hasTouchscreen = pm.hasSystemFeature("android.hardware.touchscreen")
    val hasLeanback = pm.hasSystemFeature("android.software.leanback")
    return uiModeIsTV || hasLiveTv || !hasTouchscreen || hasLeanback
}

/**
 * Maps load states to the numeric codes passed to onError: loaded to 404, prepare to 422.
 */
fun AdLoadState.value(): Int {
    return when (this) {
        AdLoadState.loaded -> 404   // not found
        AdLoadState.prepare -> 422  // unprocessable entity(Semantic Error)
    }
}
