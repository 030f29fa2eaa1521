@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)

package kr.co.garmelix.pooqV2.presentation.live

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.awaitTexts
import kr.co.garmelix.pooqV2.composeClockOfThisTest
import kr.co.garmelix.pooqV2.databinding.ItemLiveGenreGridBinding
import kr.co.garmelix.pooqV2.launcherHasRun
import kr.co.garmelix.pooqV2.presentation.baseball.myteam.MyTeamSettingActivityTest
import kr.co.garmelix.pooqV2.presentation.navigation.NavigationHomeActivity
import kr.co.garmelix.pooqV2.presentation.util.MoveActivityUtils
import kr.co.garmelix.pooqV2.utils.DeepLinkHandler
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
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
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun liveTabShowsTheChannels() {
        val home = openLiveTab()
        val seen = awaitTexts(home, "실시간 채널", "한빛 TV")
        assertTrue(seen.toString(), seen.containsAll(listOf("실시간 채널", "한빛 TV")))
        // The page's title reads 라이브.
        assertTrue(home.window.decorView.composeNodes().any { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "라이브" } == true })
        // The band title stands out from its ground: where it is drawn, its pixels and the ground's differ well in brightness.
        val title = home.window.decorView.composeNodes().first { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "실시간 채널" } == true }
        val root = home.window.decorView
        val screen = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }
        val box = title.boundsInWindow
        val brightness = (box.left.toInt() until box.right.toInt()).flatMap { x ->
            (box.top.toInt() until box.bottom.toInt()).map { y -> screen.getPixel(x, y).let { (Color.red(it) + Color.green(it) + Color.blue(it)) / 3 } }
        }
        assertTrue("the band title's brightness runs ${brightness.min()}..${brightness.max()}", brightness.max() - brightness.min() > 100)
    }

    private fun View.composeNodes(): List<SemanticsNode> = when {
        visibility != View.VISIBLE -> emptyList()
        this is ViewRootForTest -> { measureAndLayoutForTest(); semanticsOwner.unmergedRootSemanticsNode.all() }
        this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).composeNodes() }
        else -> emptyList()
    }

    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    /** The fragments of a screen, each followed by those it holds. */
    private fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }

    /** A genre chosen in the genre dialog opens its page with the channels of that genre. */
    @Test
    fun genrePageShowsItsChannels() {
        val home = openLiveTab()
        awaitTexts(home, "실시간 채널")
        val live = home.supportFragmentManager.all().filterIsInstance<LiveMainFragment>().single()
        ViewModelProvider(live)[LiveMainViewModel::class.java].sendIntent(LiveGenreAction.SelectGenre("02", "timeline"))
        val seen = awaitTexts(home, "누리 채널")
        assertTrue(seen.toString(), seen.contains("누리 채널") && !seen.contains("한빛 TV"))
        // Each channel's row takes room on the page.
        val rows = home.findViewById<RecyclerView>(R.id.recyclerView)!!
        assertTrue(rows.childCount > 0)
        for (i in 0 until rows.childCount) assertTrue("row $i is ${rows.getChildAt(i).height} px high", rows.getChildAt(i).height > 0)
    }

    /** A link to a genre's grid (captvpooq://live/list?genre=03&uitype=grid) opens that genre's page in the Live tab. */
    @Test
    fun liveListLinkOpensItsGenre() {
        BackendServer.start()
        composeClockOfThisTest()
        launcherHasRun()
        val app = RuntimeEnvironment.getApplication()
        MoveActivityUtils.openHome(app)
        val controller = Robolectric.buildActivity(NavigationHomeActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        val home = controller.get()
        awaitTexts(home, "새로 올라온 회차")
        DeepLinkHandler.handleCaptvpooqUrl(home, "captvpooq://live/list?genre=03&uitype=grid", false)
        // Home asks itself (a single-top screen) to open its Live tab.
        controller.newIntent(shadowOf(app).nextStartedActivity)
        val seen = awaitTexts(home, "온새 뉴스")
        assertTrue(seen.toString(), seen.contains("온새 뉴스") && !seen.contains("누리 채널") && !seen.contains("한빛 TV"))
        // Each grid cell's picture box shows the picture of what its channel airs.
        val cells = home.supportFragmentManager.all().filterIsInstance<LiveGenreFragment>().single().requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        assertTrue(MyTeamSettingActivityTest.await { cells.childCount > 0 && (0 until cells.childCount).all {
            DataBindingUtil.getBinding<ItemLiveGenreGridBinding>(cells.getChildAt(it))?.thumbnail?.posterImage?.drawable != null } } == true)
    }
}
