package kr.co.garmelix.pooqV2.presentation.schedules

import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.data.model.ResponseSchedules
import kr.co.garmelix.pooqV2.presentation.util.MoveActivityUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers
import standin.backend.BackendServer
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Calendar
import kotlin.math.abs

/** EPG: the schedule screen lists every channel's programmes in the chosen hour, from the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class SchedulesActivityTest {

    private fun openSchedules(): SchedulesActivity {
        BackendServer.start()
        val app = RuntimeEnvironment.getApplication()
        // The intro has run in this process, as it has before the app opens any other screen.
        ReflectionHelpers.setField(app, "introVisited", true)
        MoveActivityUtils.moveToSchedule(app)
        return Robolectric.buildActivity(SchedulesActivity::class.java, shadowOf(app).nextStartedActivity).setup().get().also { settle() }
    }

    private fun settle() = repeat(40) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(50)
    }

    /** Picks the hour's tab as a person taps it, and gives the titles of the rows then listed. */
    private fun rowsAt(screen: SchedulesActivity, hour: Int): List<String> {
        screen.findViewById<LinearLayout>(R.id.horizontalbar)!!.getChildAt(hour).performClick()
        settle()
        val list = screen.findViewById<RecyclerView>(R.id.recycler)!!
        return (0 until list.childCount).map { (list.getChildAt(it) as ViewGroup).texts().first() }
    }

    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString()).filter { it.isNotBlank() }
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    @Test
    fun hourTabListsEachChannelsProgrammeInThatHour() {
        val screen = openSchedules()
        assertEquals(listOf("푸른 바다의 전설 재방송", "주말 요리 교실", "온새 뉴스 라이브"), rowsAt(screen, 9))
        // The picked hour's tab stands out from the others, and each row shows its picture.
        val tabs = screen.findViewById<LinearLayout>(R.id.horizontalbar)!!
        val (picked, other) = listOf(9, 10).map { (tabs.getChildAt(it) as TextView).currentTextColor }
        val difference = listOf<(Int) -> Int>({ Color.red(it) }, { Color.green(it) }, { Color.blue(it) }).sumOf { abs(it(picked) - it(other)) }
        assertTrue("the picked tab's colour differs by $difference", difference > 60)
        val list = screen.findViewById<RecyclerView>(R.id.recycler)!!
        for (i in 0 until list.childCount) assertNotNull(list.getChildAt(i).findViewById<ImageView>(R.id.image_thumb)!!.drawable)
    }

    /** Two dates chosen with the date button (two days back, two days ahead): each lists the channels' programmes of that date. */
    @Test
    fun datesChosenWithTheDateButtonListTheirProgrammes() {
        val screen = openSchedules()
        for (day in listOf(1, 5)) {
            screen.findViewById<View>(R.id.button_week)!!.performClick()
            settle()
            val dialog = screen.supportFragmentManager.fragments.filterIsInstance<DateSelectionDialog>().last()
            val date = Calendar.getInstance().apply { add(Calendar.DATE, day - 3) }.time
            val dayRow = dialog.requireView().findViewById<LinearLayout>(R.id.layout)!!.getChildAt(day)
            assertEquals(SimpleDateFormat("MM/dd").format(date), (dayRow as ViewGroup).texts()[1])
            dayRow.performClick()
            settle()
            assertEquals(SimpleDateFormat("MM/dd").format(date), screen.findViewById<TextView>(R.id.text_date)!!.text.toString())
            assertEquals(listOf("푸른 바다의 전설 재방송", "주말 요리 교실", "온새 뉴스 라이브"), rowsAt(screen, 9))
            val listed = ReflectionHelpers.getField<List<ResponseSchedules.ResponseSchedules_ID>>(screen, "scheduleList")
            assertEquals(listOf(SimpleDateFormat("yyyy-MM-dd").format(date)), listed.map { it.startTime.substringBefore(" ") }.distinct())
        }
    }

    /** The last tab has no next tab: its hour runs to midnight of the next day. */
    @Test
    fun lastHourTabListsUntilMidnight() {
        assertEquals(listOf("도시의 밤", "누리 특집", "온새 뉴스 라이브"), rowsAt(openSchedules(), 23))
    }
}
