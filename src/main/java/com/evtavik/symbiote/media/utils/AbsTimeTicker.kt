package com.evtavik.symbiote.media.utils

import android.os.Handler
import android.os.Message
import com.evtavik.symbiote.Log

/**
 * 일정주기로 [onTick] 이벤트가 발생하도록 처리하는 유틸리티 클래스
 *
 */
abstract class AbsTimeTicker : Handler() {
    /**
     * Ticks run on the thread whose Looper this Handler was created with. Each tick schedules the
     * next, so a started ticker keeps one TICK queued.
     */
    companion object {
        const val TAG = "AbsTimeTicker"
        const val TICK = 1
        const val DEFAULT_INTERVAL = 1000L
    }

    private var tickCount: Int = 0
    private var interval : Long = DEFAULT_INTERVAL
    private var noMoreTick : Boolean = true

    override fun handleMessage(msg: Message) {
        when (msg.what) {
            TICK -> {
                // A TICK that is already queued does nothing once stop() has been called.
                if (!noMoreTick) {
                    // The next TICK is queued before onTick runs, so a start() or stop() made from
                    // onTick clears it and no second tick chain is left running.
                    sendEmptyMessageDelayed(TICK, interval)
                    // The count is passed before it is incremented, so the first tick reports 0.
                    onTick(tickCount++)
                }
            }
        }
    }

    fun getTickCount() = tickCount

    fun isOngoing() = !noMoreTick

    fun resetTickCount() {
        tickCount = 0
    }

    @JvmOverloads
    fun start(intervalMillis: Long? = null) {
        Log.d(TAG, "start()")
        // Clears any queued TICK so a restart never runs two tick chains. tickCount is kept; only
        // resetTickCount() zeroes it.
        stop()
        interval = intervalMillis ?: DEFAULT_INTERVAL
        noMoreTick = false
        sendEmptyMessage(TICK)
    }

    fun stop() {
        Log.d(TAG, "stop()")
        noMoreTick = true
        removeCallbacksAndMessages(null)
    }

    abstract fun onTick(tickCount: Int)
}
