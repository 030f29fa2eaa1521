package com.evtavik.symbiote.media.uwv

import android.app.Activity
import android.os.Looper
import com.evtavik.symbiote.R
import com.evtavik.symbiote.media.utils.AbsTimeTicker
import com.evtavik.symbiote.media.uwv.timeshift.TimeShiftEventItem
import com.evtavik.symbiote.media.uwv.timeshift.TimeShiftEventRecyclerView
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The ultra-wide-view player's controls: the ticker that drives its clock, and its time-shift event panel. */
@RunWith(RobolectricTestRunner::class)
class UwvMediaControlsTest {

    /** A ticker restarted from its own tick, as to change its interval, goes on ticking once a second. */
    @Test
    fun tickerRestartedFromItsTickKeepsOneChain() {
        val ticks = mutableListOf<Int>()
        val ticker = object : AbsTimeTicker() {
            override fun onTick(tickCount: Int) {
                ticks += tickCount
                if (tickCount == 0) start(1000L)
            }
        }
        ticker.start()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5500))
        ticker.stop()
        // The restart ticks at once, then one tick at each of the five seconds after it.
        assertEquals((0..6).toList(), ticks)
    }

    /** The game's events, as UwvMediaFragment hands them on, show in the panel's event list below the team name. */
    @Test
    fun timeShiftEventsReachThePanel() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val panel = UWVMediaControlPanelUi(activity)
        val homeRun = TimeShiftEventItem().apply { contentText = "홈런"; momentTime = 60_000L }
        panel.updateTimeShiftEventItems("두산 : LG", mutableListOf(homeRun), 0L)
        val events = panel.findViewById<TimeShiftEventRecyclerView>(R.id.rv_time_shift)
        assertEquals(2, events?.adapter?.itemCount)
    }
}
