package kr.co.garmelix.pooqV2.presentation.live

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.awaitTexts
import kr.co.garmelix.pooqV2.composeClockOfThisTest
import kr.co.garmelix.pooqV2.launcherHasRun
import kr.co.garmelix.pooqV2.presentation.navigation.NavigationHomeActivity
import kr.co.garmelix.pooqV2.presentation.util.MoveActivityUtils
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendServer

/** Live TV: the home's Live tab shows the live band's channels, and a genre's page its channels, from the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class LiveMainFragmentTest {

    /** Opens home as the app does and taps the Live tab. */
    private fun openLiveTab(): NavigationHomeActivity {
        BackendServer.start()
        composeClockOfThisTest()
        launcherHasRun()
        val app = RuntimeEnvironment.getApplication()
        MoveActivityUtils.openHome(app)
        val home = Robolectric.buildActivity(NavigationHomeActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        home.findViewById<View>(R.id.navigation_live)!!.performClick()
        return home
    }

    @Test
    fun liveTabShowsTheChannels() {
        val home = openLiveTab()
        val seen = awaitTexts(home, "실시간 채널", "한빛 TV")
        assertTrue(seen.toString(), seen.containsAll(listOf("실시간 채널", "한빛 TV")))
    }

    /** A genre chosen in the genre dialog opens its page with the channels of that genre. */
    @Test
    fun genrePageShowsItsChannels() {
        val home = openLiveTab()
        awaitTexts(home, "실시간 채널")
        fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        val live = all(home.supportFragmentManager).filterIsInstance<LiveMainFragment>().single()
        ViewModelProvider(live)[LiveMainViewModel::class.java].sendIntent(LiveGenreAction.SelectGenre("02", "timeline"))
        val seen = awaitTexts(home, "누리 채널")
        assertTrue(seen.toString(), seen.contains("누리 채널") && !seen.contains("한빛 TV"))
    }
}
