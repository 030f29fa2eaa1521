/*
 * Collects player events into a shared LogBuffer, brackets them with interval markers, and turns
 * each closed interval into one summary log that is sent after a random delay. A caller must call
 * setNetwork first, because events are queued only while the 10-second flush coroutine runs. On
 * PlayStarted, track opens the 60-second interval coroutine, and on pause or stop it closes it.
 * The flush coroutine passes the queued interval logs to buildSummary, removes them, and hands the
 * summary to sendAsync. The queue and job state are changed inside synchronized(PlayerLogger), and
 * summaries read the cached strings that buildEvent writes.
 */
package kr.co.garmelix.pooqV2.logger

import android.content.Context
import android.content.SharedPreferences
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kr.co.garmelix.pooqV2.logger.TimeUtil.ServerClock
import kr.co.garmelix.pooqV2.logger.data.BaseLog
import kr.co.garmelix.pooqV2.logger.data.LogEventType
import kr.co.garmelix.pooqV2.logger.data.SktLog
import kr.co.garmelix.pooqV2.logger.data.VideoInfo
import kr.co.garmelix.pooqV2.logger.sender.BroadcastSender
import kr.co.garmelix.pooqV2.logger.sender.LogcatSender
import kr.co.garmelix.pooqV2.logger.sender.ServerSender
import org.json.JSONObject

/**
 * 플레이어 세션 로그 수집 및 전송
 *
 * 재생(Play) Session 이벤트를 모아 요약 로그로 전송
 *     - Interval Start / Interval End 이벤트는 60초 주기로 발행
 *     - 쌓인 이벤트는 10초 주기로 수집
 */
object PlayerLogger {

    /**
     * Stays false until the first summary is built and is reset by cancelFlush, so each session's
     * first summary reports PlayReady and later ones report PlayStarted or PlayStopped.
     */
    private var hasStarted = false
    private var contentMode = ""
    private var resolution = ""
    private var networkType = ""
    private var errorString = "test"
    private var contentId = ""

    /**
     * The track, interval and flush paths all change this buffer, each while holding the
     * PlayerLogger monitor.
     */
    @Volatile
    private var eventQueue = LogBuffer()

    private var senderASwitch = true
    private var senderBSwitch = true

    /**
     * sendIfNotWifi compares this value, and the default never matches there, so no summary
     * reaches the server sender before setNetwork sets a carrier.
     */
    private var carrier = "none"

    /**
     * Null or cancelled means not running; the isActive checks make the start and cancel calls
     * safe to repeat.
     */
    private var flushJob: Job? = null
    private var intervalJob: Job? = null

    /**
     * init network
     */
    @JvmStatic
    fun setNetwork(carrier: String, networkType: String) {
        this.carrier = carrier
        this.networkType = networkType
        contentId = ""

        // When no flush job is running, this also clears the queue, so events left over from an
        // earlier session are dropped.
        synchronized(PlayerLogger) {
            startFlush()
        }
    }

    /**
     * flush job, interval job 중단
     */
    @JvmStatic
    fun stopJobs() {
        synchronized(PlayerLogger) {
            cancelIntervals()
            cancelFlush()
        }
    }

    /**
     * 로그 이벤트 트래킹
     */
    @JvmStatic
    fun track(type: LogEventType, optionValue: Any) {
        // This is built outside the lock, and for some types buildEvent updates cached fields such
        // as contentMode as a side effect.
        val event = buildEvent(type, optionValue)

        synchronized(PlayerLogger) {
            // Interval changes happen before the event is queued, so a PlayStarted lands after its
            // IntervalStart and a pause or stop lands after the IntervalEnd that closes its
            // interval.
            when (type) {
                LogEventType.PlayStarted -> startIntervals()

                LogEventType.PlayPaused, LogEventType.PlayStopped -> cancelIntervals()

                else -> {
                }
            }

            // While no flush job is running (before setNetwork or after stopJobs), these events
            // are not queued.
            if (isBufferedType(type) && flushJob?.isActive == true) {
                eventQueue.addLog(event)
            }
        }

        if (isNetworkTrackingEnabled()) {
            dispatchToSenders(event)
        }
    }

    // --- Private ---

    private fun startIntervals() {
        if (intervalJob?.isActive == true) return
        // Inserted at index 0 so the interval opens before any events already queued, unless a
        // closed interval still waits for the flush; then it is appended after it. A repeat
        // PlayStarted returns early above and adds no second IntervalStart.
        val startIndex = if (eventQueue.getIntervalLogs().isEmpty()) 0 else eventQueue.logCount()
        eventQueue.insertLog(startIndex, buildEvent(LogEventType.IntervalStart, ""))

        // Each job gets its own scope with a fresh Job, so cancelling one leaves the other
        // running; for a play starting at 0 s, an IntervalEnd and IntervalStart pair is appended
        // at 60 s, 120 s and so on.
        intervalJob = CoroutineScope(Dispatchers.Default + Job()).launch {
            while (isActive) {
                delay(60000)
                // The lock keeps a flush from running between the closing and the reopening
                // marker.
                synchronized(PlayerLogger) {
                    eventQueue.addLog(buildEvent(LogEventType.IntervalEnd, ""))
                    eventQueue.addLog(buildEvent(LogEventType.IntervalStart, ""))
                }
            }
        }
    }

    private fun cancelIntervals() {
        // An interval is closed only while one is open, so a pause without a prior start adds no
        // IntervalEnd; inserting at logCount appends.
        if (intervalJob?.isActive == true) {
            intervalJob?.cancel()
            eventQueue.insertLog(eventQueue.logCount(), buildEvent(LogEventType.IntervalEnd, ""))
        }
    }

    private fun startFlush() {
        if (flushJob?.isActive == true) return
        eventQueue.clear()

        flushJob = CoroutineScope(Dispatchers.Default + Job()).launch {
            while (isActive) {
                // The queue is summarized every 10 s while the job lives.
                delay(10000)
                synchronized(PlayerLogger) {
                    flushEvents()
                }
            }
        }
    }

    private fun cancelFlush() {
        // After cancelling, this flushes once more so the IntervalEnd appended by cancelIntervals
        // in stopJobs is still summarized.
        if (flushJob?.isActive == true) {
            flushJob?.cancel()
            flushEvents()
            hasStarted = false
        }
    }

    private fun flushEvents() {
        try {
            // Nothing is sent unless the buffer returns interval logs.
            if (eventQueue.logCount() <= 0) return

            val intervalLogs = eventQueue.getIntervalLogs()
            if (intervalLogs.isEmpty()) return

            val summary = buildSummary(intervalLogs)
            // hasStarted is set only after the summary is built, so the first summary still
            // reports PlayReady.
            eventQueue.removeLogs(intervalLogs)
            hasStarted = true

            sendAsync(summary)

        } catch (e: Exception) {
            // Any exception, including a missing interval marker in buildSummary, drops the whole
            // queue; if both jobs still run, a fresh IntervalStart and an Error event reopen the
            // interval.
            eventQueue.clear()
            if (flushJob?.isActive == true && intervalJob?.isActive == true) {
                eventQueue.addLog(buildEvent(LogEventType.IntervalStart, ""))
                eventQueue.addLog(buildEvent(LogEventType.Error, "CollectEventsException"))
            }
        }
    }

    /**
     * Each event is stamped with ServerClock; some types carry their value in optionalStr, while
     * others only update a cached field that later summaries read.
     */
    private fun buildEvent(type: LogEventType, value: Any): SktLog {
        val event = SktLog()
        event.timeStamp = ServerClock.now()
        event.event = type

        when (type) {
            LogEventType.Error -> event.optionalStr = valueToString(value)
            // The text is kept in errorString, and buildSummary copies it when it meets an
            // ErrorString event.
            LogEventType.ErrorString -> errorString = valueToString(value)
            LogEventType.PlayQualityChange -> event.optionalStr = valueToString(value)
            LogEventType.PlayRateChange -> event.optionalStr = valueToString(value)
            LogEventType.ResponseVideoInfo -> event.optionalStr = valueToString(value)
            LogEventType.NETWORK -> networkType = valueToString(value)
            LogEventType.CONTENT_MODE -> contentMode = valueToString(value)
            LogEventType.RESOLUTION -> resolution = valueToString(value)
            LogEventType.ContentId -> contentId = valueToString(value)
            LogEventType.BITRATE -> {
                // Only a Double updates bitrate; an Int such as 3000 is ignored.
                if (value is Double) {
                    bitrate = value
                }
            }
            else -> {}
        }

        return event
    }

    private fun buildSummary(intervalLogs: List<BaseLog>): BaseLog {
        val summary = SktLog()
        // The initial event depends on hasStarted, and a pause or stop inside the interval
        // overrides it.
        summary.event = if (hasStarted) LogEventType.PlayStarted else LogEventType.PlayReady
        summary.bufferingFlag = 0

        if (intervalLogs.isEmpty()) {
            return summary
        }

        // first and last throw NoSuchElementException if the list lacks an IntervalStart or an
        // IntervalEnd; flushEvents catches this.
        val startLog = intervalLogs.first { it.event == LogEventType.IntervalStart }
        val endLog = intervalLogs.last { it.event == LogEventType.IntervalEnd }

        // Both bounds start at the markers; a PlayStarted moves start, and the last pause or stop
        // moves end, so events at 0, 5 and 50 give elapsed(5, 50).
        var start = startLog.timeStamp
        var end = endLog.timeStamp

        var bufferingCount = 0
        var seekingCount = 0
        var wifiSwitchingCount = 0
        var error: CharSequence = ""

        for (e in intervalLogs) {
            when (e.event) {
                LogEventType.PlayStarted -> start = e.timeStamp
                LogEventType.PlayStopped, LogEventType.PlayPaused -> {
                    summary.event = if (hasStarted) LogEventType.PlayStopped else LogEventType.PlayReady
                    end = e.timeStamp
                }
                // An end pairs with the popped start and then clears any remaining starts, so two
                // starts and one end count as one buffering, and an end with no pending start adds
                // nothing.
                LogEventType.PlayBufferingStarted -> eventQueue.pushBuffer(e)
                LogEventType.PlayBufferingEnded -> {
                    val popped = eventQueue.popBuffer()
                    if (popped != null) {
                        summary.bufferingDuration +=
                            ServerClock.elapsed(popped.timeStamp, e.timeStamp)
                        summary.bufferingFlag = 1
                        bufferingCount++
                    }
                    eventQueue.clearBuffers()
                }
                LogEventType.Seeking -> seekingCount++
                LogEventType.WifiSwitching -> wifiSwitchingCount++
                LogEventType.ErrorString -> error = errorString
                else -> {}
            }
        }

        summary.playDuration = ServerClock.elapsed(start, end)
        summary.bufferingCount = bufferingCount
        summary.contentMode = contentMode
        summary.resolution = resolution
        summary.wifiSwitchingCount = wifiSwitchingCount
        // The field joins the version name, contentId and seek count, for example "1.2,ABC,3"; an
        // error is appended as a fourth part and errorString is cleared, so it is reported only
        // once.
        summary.network = "${AppInfo.versionName},${contentId},${seekingCount}"

        if (error.isNotEmpty()) {
            summary.network = "${summary.network},${error}"
            errorString = ""
        }

        return summary
    }

    // 20~40초 사이의 임의 지연 후 전송
    private fun sendAsync(event: BaseLog) {
        CoroutineScope(Dispatchers.IO).launch {
            // Each summary waits 20000 to 39999 ms on its own, so a summary delayed 39 s can be
            // sent after one built 10 s later with a 20 s delay.
            val delaySeconds = Random(System.currentTimeMillis()).nextLong(20000, 40000)
            delay(delaySeconds)
            sendIfNotWifi(event)
        }
    }

    /**
     * 로그 채널 디스패치
     */
    private fun dispatchToSenders(event: BaseLog) {
        if (senderASwitch) {
            senderA.send(event)
        }
        if (senderBSwitch) {
            senderB.send(event)
        }
    }

    /**
     * 통신사와 network에 따라 로그 보낼지 안보낼지 여부 결정
     */
    private fun sendIfNotWifi(event: BaseLog) {
        // The carrier and network type are read at send time, not when the summary was built, and
        // a summary is sent only for that carrier code on a network other than wifi.
        if (!carrier.equals("45005", ignoreCase = true))
            return

        if (!"wifi".equals(networkType, ignoreCase = true)) {
            senderC.send(event)
        }
    }

    /**
     * Only these types are queued for summaries; others, such as PlayQualityChange, are only
     * dispatched to the senders.
     */
    private fun isBufferedType(type: LogEventType) = type in listOf(
        LogEventType.PlayReady, LogEventType.PlayStarted, LogEventType.PlayStopped,
        LogEventType.PlayPaused, LogEventType.PlayBufferingStarted, LogEventType.PlayBufferingEnded,
        LogEventType.NETWORK, LogEventType.CONTENT_MODE, LogEventType.RESOLUTION,
        LogEventType.BITRATE, LogEventType.ContentId, LogEventType.Seeking,
        LogEventType.ErrorString, LogEventType.WifiSwitching)

    /**
     * 로거의 네트워크 트래킹 활성 여부
     */
    @JvmStatic
    fun isNetworkTrackingEnabled(): Boolean {
        if (!"off".equals("on", ignoreCase = true))
            return false

        return prefs.getBoolean("t_network_tracking", false)
    }

    /**
     * Kotlin's default lazy is synchronized, so each sender and the preferences are created once,
     * on first use.
     */
    private val senderALazy = lazy { createSenderA() }
    private val senderBLazy = lazy { createSenderB() }
    private val senderCLazy = lazy { createSenderC() }
    private val prefsLazy = lazy { createPrefs() }

    // 초기화된 적이 없으면 생성해서 반환(return)
    // 초기화된 적이 있으면 이미 만든 객체 반환(return)
    private val senderA: BroadcastSender
        get() = senderALazy.value

    private val senderB: LogcatSender
        get() = senderBLazy.value

    private val senderC: ServerSender
        get() = senderCLazy.value

    private val prefs: SharedPreferences
        get() = prefsLazy.value

    private var bitrate = -1.0

    private fun createSenderA() = BroadcastSender()
    private fun createSenderB() = LogcatSender()
    private fun createSenderC() = ServerSender()
    /**
     * Types not listed map to an empty string; for example, a Float 1.5f or a Boolean gives "".
     */
    private fun valueToString(value: Any): String = when (value) {
        is String -> value
        is Int -> value.toString()
        is Double -> value.toString()
        is Long -> value.toString()
        is VideoInfo -> videoInfoToJson(value)
        is JSONObject -> value.toString()
        else -> ""
    }

    /**
     * A VideoInfo becomes a JSON object string with its seven fields as keys.
     */
    private fun videoInfoToJson(videoInfo: VideoInfo): String {
        val obj = JSONObject()
        obj.put("title", videoInfo.title)
        obj.put("videoId", videoInfo.videoId)
        obj.put("videoFormat", videoInfo.videoFormat)
        obj.put("videoCodec", videoInfo.videoCodec)
        obj.put("videoDuration", videoInfo.videoDuration)
        obj.put("audioCodec", videoInfo.audioCodec)
        obj.put("isABR", videoInfo.isABR)
        return obj.toString()
    }

    /**
     * Creating the preferences needs AppInfo.application to be set, which happens at the first
     * isNetworkTrackingEnabled call that gets past its opening check.
     */
    private fun createPrefs(): SharedPreferences =
        AppInfo.application.getSharedPreferences("pooq_preference", Context.MODE_PRIVATE)
}
