/*
 * Runs one timed verification window shared by every registered screen. start, reset and resume
 * launch a polling coroutine that writes its start time under "PREF_ADULT_POP_UP" and checks
 * elapsed time every second. Once expiredDuration passes, it emits the most recently added screen
 * hash on adultPlusTimerExpiredEvent and calls stop. The screen-hash set is changed only inside
 * launched coroutines holding viewHashCodeListMutex, so those updates finish after the calling
 * method returns. isVerificationValid reads the stored time back to judge the window.
 */
package com.quarania.wvbusiness.util.adult.plus

import com.quarania.wvbusiness.data.network.provier.UserDefaultsProvider
import com.quarania.wvbusiness.data.network.provier.QuaraniaUserDefaultsProvider
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

object AdultPlusVerificationManager {

    private const val TICK_INTERVAL = 1000L
    private const val DATE_FORMAT = "yyyy-MM-dd/HH:mm:ss"

    private val userDefaultsProvider: UserDefaultsProvider = QuaraniaUserDefaultsProvider()

    /**
     * 5 minutes, which is 300000 ms.
     */
    private val defaultAdultPlusTimerDuration = TimeUnit.MINUTES.toMillis(5)

    // 타이머 만료 시간. 기본값은 defaultAdultPlusTimerDuration
    private var expiredDuration: Long = defaultAdultPlusTimerDuration

    // AdultPlusVerificationManager 만 사용 중인 CoroutineScope
    private val timerCoroutineScope = CoroutineScope(Dispatchers.IO)

    // AdultPlusVerificationManager 만 사용 중인 CoroutineScope
    private val eventCoroutineScope = CoroutineScope(Dispatchers.IO)

    // 성인플러스 재생중인 화면 hash code 목록
    private val viewHashCodeList = LinkedHashSet<Int>()

    // viewHashCodeList 를 제어하기 위한 Mutex
    private val viewHashCodeListMutex = Mutex(false)

    // 성인플러스 동의 / 미동의 이벤트
    private val _adultPlusEvent = MutableSharedFlow<AdultPlusEvent>()
    val adultPlusEvent = _adultPlusEvent.asSharedFlow()

    // 성인플러스 타이머 만료 이벤트
    private val _adultPlusTimerExpiredEvent = MutableSharedFlow<Int>()
    val adultPlusTimerExpiredEvent = _adultPlusTimerExpiredEvent.asSharedFlow()

    private var timerJob: Job? = null
    /**
     * Set to true only by startTimer and cleared by stop and close, so validity is false until
     * some timer has started.
     */
    private var isAdultPlusEnabled: Boolean = false
    private var isPaused: Boolean = false

    /**
     * The hash is added in a launched coroutine, so the timer may already be running before the
     * set contains it.
     */
    fun start(screenHashCode: Int) {
        isPaused = false
        timerCoroutineScope.launch {
            viewHashCodeListMutex.withLock {
                viewHashCodeList.add(screenHashCode)
            }
        }
        timerJob?.cancel()
        startTimer()
    }

    fun reset() {
        isPaused = false
        timerJob?.cancel()
        startTimer()
    }

    fun pause() {
        // Only a running, unpaused timer can be paused, so repeated calls do nothing.
        if (!isPaused && timerJob?.isActive == true) {
            isPaused = true
            val currentTime = System.currentTimeMillis()
            // Overwrites the start time with the pause moment. While paused, isVerificationValid
            // returns true through isPaused whatever is stored.
            userDefaultsProvider.put("PREF_ADULT_POP_UP", formatTime(currentTime))
            timerJob?.cancel()
            timerJob = null
        }
    }

    /**
     * Restarts a full window from now rather than continuing. For example, a pause at 4 of 5
     * minutes followed by resume gives 5 more minutes.
     */
    fun resume() {
        if (isPaused) {
            isPaused = false
            timerJob?.cancel()
            startTimer()
        }
    }

    fun stop() {
        isAdultPlusEnabled = false
        timerJob?.cancel()
        timerJob = null
        isPaused = false
    }

    /**
     * Same as stop, but it also forgets every registered screen.
     */
    fun close() {
        isAdultPlusEnabled = false
        timerCoroutineScope.launch {
            viewHashCodeListMutex.withLock {
                viewHashCodeList.clear()
            }
        }
        timerJob?.cancel()
        timerJob = null
        isPaused = false
    }

    fun emitAdultPlusEvent(event: AdultPlusEvent) {
        when(event) {
            is AdultPlusEvent.DestroyAdultPlusScreen -> {
                eventCoroutineScope.launch {
                    viewHashCodeListMutex.withLock {
                        viewHashCodeList.remove(event.viewHashCode)
                    }
                }
            }
            is AdultPlusEvent.AdultPlusDeclined -> {
                eventCoroutineScope.launch {
                    viewHashCodeListMutex.withLock {
                        viewHashCodeList.clear()
                    }
                }
                // stop runs at once, possibly before the launched clear has run.
                stop()
            }
        }

        // MutableSharedFlow() has no replay or buffer, so an event emitted with no collector is
        // lost.
        eventCoroutineScope.launch {   _adultPlusEvent.emit(event) }
    }

    /**
     * The timer loop reads expiredDuration on every tick, so a change also affects a timer that is
     * already running.
     */
    fun setDuration(duration: Long = defaultAdultPlusTimerDuration) {
        expiredDuration = duration
    }

    fun isVerificationValid(): Boolean {
        return if (!isAdultPlusEnabled) {
            false
        } else {
            val startTimeStr = userDefaultsProvider.getString("PREF_ADULT_POP_UP")
            val startTime = parseTime(startTimeStr)
            // The format keeps whole seconds only. With a stored time of 10:00:00 and 5 minutes,
            // the window is valid through 10:05:00.000.
            System.currentTimeMillis() <= startTime + expiredDuration || isPaused
        }
    }

    private fun startTimer() {
        isAdultPlusEnabled = true
        val startTime = System.currentTimeMillis()
        userDefaultsProvider.put("PREF_ADULT_POP_UP", formatTime(startTime))

        timerJob = timerCoroutineScope.launch {
            while (isActive) {
                // Uses the captured millisecond startTime, not the stored string.
                if (System.currentTimeMillis() - startTime >= expiredDuration) {
                    val hashCode = viewHashCodeListMutex.withLock {
                        viewHashCodeList.lastOrNull()
                    }
                    hashCode?.let { _adultPlusTimerExpiredEvent.emit(it) }
                    stop()
                    break
                }
                delay(TICK_INTERVAL)
            }
        }
    }

    private fun formatTime(timeMillis: Long): String {
        // A new instance is made on each call, so no SimpleDateFormat, which is not thread-safe,
        // is shared across IO threads.
        val format = SimpleDateFormat(DATE_FORMAT)
        return format.format(Date(timeMillis))
    }

    private fun parseTime(timeStr: String): Long {
        return try {
            val format = SimpleDateFormat(DATE_FORMAT)
            val date = format.parse(timeStr)
            // A missing or unparseable value falls back to the current time, which makes the
            // validity check pass.
            date?.time ?: System.currentTimeMillis()
        } catch (_: Exception) {
            System.currentTimeMillis()
        }
    }
}
