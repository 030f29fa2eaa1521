@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)

package kr.co.garmelix.pooqV2.presentation.search

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.text.AnnotatedString
import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.awaitScreen
import kr.co.garmelix.pooqV2.awaitTexts
import kr.co.garmelix.pooqV2.composeClockOfThisTest
import kr.co.garmelix.pooqV2.launcherHasRun
import kr.co.garmelix.pooqV2.presentation.navigation.NavigationHomeActivity
import kr.co.garmelix.pooqV2.presentation.util.MoveActivityUtils
import kr.co.garmelix.pooqV2.presentation.util.PooqConstants
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendServer
import java.time.Duration

/** Search: the search link, as home hands it on, opens the search screen with the titles that hold the keyword. */
@RunWith(RobolectricTestRunner::class)
class SearchActivityByComposeTest {

    @Test
    fun searchLinkShowsTheTitlesWithTheKeyword() {
        BackendServer.start()
        launcherHasRun()
        composeClockOfThisTest()
        val app = RuntimeEnvironment.getApplication()
        val link = Intent("ACTION_DEEPLINK").setClass(app, NavigationHomeActivity::class.java)
            .putExtra("deeplink", "captvpooq://search?keyword=바다")
        Robolectric.buildActivity(NavigationHomeActivity::class.java, link).setup().use { home ->
            // Home asks itself (a single-top screen) to open the screen the link names.
            home.newIntent(awaitScreen(app) { it.action == PooqConstants.startActivityAction }!!)
            val search = awaitScreen(app) { it.component?.className == SearchActivityByCompose::class.java.name }!!
            Robolectric.buildActivity(SearchActivityByCompose::class.java, search).setup().use { screen ->
                val texts = awaitTexts(screen.get(), "푸른 바다의 전설", "바다 위의 집")
                assertTrue(texts.toString(), texts.containsAll(listOf("푸른 바다의 전설", "바다 위의 집")))
            }
        }
    }

    /** The compose nodes on screen (hidden tabs aside, screens held in a compose screen too), laid out as a device's drawing would. */
    private fun View.nodes(): List<SemanticsNode> = when {
        visibility != View.VISIBLE -> emptyList()
        this is ViewGroup -> (if (this is ViewRootForTest) run { measureAndLayoutForTest(); semanticsOwner.unmergedRootSemanticsNode.all() } else emptyList()) +
            (0 until childCount).flatMap { getChildAt(it).nodes() }
        else -> emptyList()
    }

    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    /** Types [keyword] into the search field and presses the keyboard's search key, as a person does. */
    private fun search(home: Activity, keyword: String) {
        val field = { home.window.decorView.nodes().first { it.config.contains(SemanticsActions.SetText) } }
        field().config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(keyword))
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(30) }
        field().config[SemanticsActions.OnImeAction].action!!.invoke()
    }

    /** The Search tab, opened from home's tab bar: the popular lists, each keyword's own titles, no match, an empty keyword. */
    @Test
    fun searchTabShowsPopularListsAndEachKeywordsResults() {
        BackendServer.start()
        launcherHasRun()
        composeClockOfThisTest()
        val app = RuntimeEnvironment.getApplication()
        MoveActivityUtils.openHome(app)
        Robolectric.buildActivity(NavigationHomeActivity::class.java, shadowOf(app).nextStartedActivity).setup().use { controller ->
            val home = controller.get()
            home.findViewById<View>(R.id.navigation_search)!!.performClick()
            // The programs' popular list and the movies' (the pager's second page).
            val popular = awaitTexts(home, "푸른 바다의 전설", "도시의 밤", "바다 위의 집", "마지막 기차")
            assertTrue(popular.toString(), popular.containsAll(listOf("푸른 바다의 전설", "도시의 밤", "바다 위의 집", "마지막 기차")))

            // Each keyword's results, under their sections (프로그램, 영화).
            search(home, "바다")
            val sea = awaitTexts(home, "프로그램", "푸른 바다의 전설", "영화", "바다 위의 집")
            assertTrue(sea.toString(), sea.containsAll(listOf("프로그램", "푸른 바다의 전설", "영화", "바다 위의 집")) && "도시의 밤" !in sea)

            search(home, "도시")
            val city = awaitTexts(home, "프로그램", "도시의 밤")
            assertTrue(city.toString(), city.containsAll(listOf("프로그램", "도시의 밤")) && "바다 위의 집" !in city)

            // A keyword that no title holds: the app's no-result view.
            val noResult = app.getString(com.quarania.search.R.string.search_popular_empty_message)
            search(home, "사랑")
            val none = awaitTexts(home, noResult)
            assertTrue(none.toString(), noResult in none)
            assertFalse(none.toString(), "프로그램" in none)

            // An empty keyword: the hint what to search by.
            search(home, "")
            val hint = awaitTexts(home, "제목,장르,배우로 찾아보세요.")
            assertTrue(hint.toString(), "제목,장르,배우로 찾아보세요." in hint)
        }
    }
}
