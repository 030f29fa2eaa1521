package kr.co.garmelix.pooqV2.presentation.navigation

import kr.co.garmelix.pooqV2.awaitTexts
import kr.co.garmelix.pooqV2.composeClockOfThisTest
import kr.co.garmelix.pooqV2.launcherHasRun
import kr.co.garmelix.pooqV2.presentation.util.MoveActivityUtils
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendServer

/** Browse home: the home tab as the app opens it shows the home's bands and their cells from the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class NavigationHomeActivityTest {

    @Test
    fun homeTabShowsTheBandsCells() {
        BackendServer.start()
        composeClockOfThisTest()
        val app = RuntimeEnvironment.getApplication()
        // The intro has run in this process, as it has before the app opens home.
        launcherHasRun()
        MoveActivityUtils.openHome(app)
        val home = Robolectric.buildActivity(NavigationHomeActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // The first band's first cell is the newest episode, under its program's title and number.
        val seen = awaitTexts(home, "새로 올라온 회차", "푸른 바다의 전설 3회", "지금 많이 보는 프로그램")
        assertTrue(seen.toString(), seen.containsAll(listOf("새로 올라온 회차", "푸른 바다의 전설 3회", "지금 많이 보는 프로그램")))
    }
}
