package kr.co.garmelix.pooqV2.presentation.navigation

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.presentation.live.LiveGenreAction
import kr.co.garmelix.pooqV2.presentation.live.LiveGenreViewModel
import kr.co.garmelix.pooqV2.presentation.live.LiveHomeResult
import kr.co.garmelix.pooqV2.presentation.live.LiveMainFragment
import kr.co.garmelix.pooqV2.presentation.live.LiveMainViewModel
import kr.co.garmelix.pooqV2.presentation.util.MoveActivityUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import standin.backend.BackendServer
import java.time.Duration

/** Browse home and live TV: the home's tabs as the app opens them, their bands from the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class NavigationHomeActivityTest {

    private fun openHome(): NavigationHomeActivity {
        BackendServer.start()
        val app = RuntimeEnvironment.getApplication()
        // The intro has run in this process, as it has before the app opens home.
        ReflectionHelpers.setField(app, "introVisited", true)
        MoveActivityUtils.openHome(app)
        return Robolectric.buildActivity(NavigationHomeActivity::class.java, shadowOf(app).nextStartedActivity).setup().get().also { settle() }
    }

    /** Lets the screen load (its requests run off the main thread). */
    private fun settle() = repeat(60) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(50)
    }

    /** The texts a person sees in the screen's Compose views. */
    private fun composeTexts(view: View): List<String> = when {
        view is ViewRootForTest -> texts(view.semanticsOwner.unmergedRootSemanticsNode)
        view is ViewGroup -> (0 until view.childCount).flatMap { composeTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }

    @Test
    fun homeTabShowsTheHomesBandsWithTheirCells() {
        val home = openHome()
        val texts = composeTexts(home.window.decorView)
        println("home: $texts")
        assertTrue(texts.containsAll(listOf("새로 올라온 회차", "지금 많이 보는 프로그램", "영화")))
    }

    @Test
    fun liveTabShowsTheLiveChannels() {
        val home = openHome()
        home.findViewById<View>(R.id.navigation_live)!!.performClick()
        settle()
        val texts = composeTexts(home.window.decorView)
        println("live: $texts")
        assertTrue(texts.contains("실시간 채널"))
    }

    /** A genre chosen in the live tab's genre list shows that genre's channels. */
    @Test
    fun liveGenreListsItsChannels() {
        val home = openHome()
        home.findViewById<View>(R.id.navigation_live)!!.performClick()
        settle()
        val live = home.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<LiveMainFragment>().single()
        val main = ViewModelProvider(live)[LiveMainViewModel::class.java]
        assertEquals(listOf("01", "02", "03"), main.stateFlow.value.currentGenreList.map { it.code })
        // As the genre dialog sends the choice.
        main.sendIntent(LiveGenreAction.SelectGenre("03", null))
        settle()
        val genre = ViewModelProvider(live)[LiveGenreViewModel::class.java].state.value
        println("genre: $genre")
        assertEquals(listOf("온새 뉴스"), (genre as LiveHomeResult.Success).liveChannels.map { it.titlelist[0].text })
    }
}
