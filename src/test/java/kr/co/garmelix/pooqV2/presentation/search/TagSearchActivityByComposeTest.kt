package kr.co.garmelix.pooqV2.presentation.search

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.awaitScreen
import kr.co.garmelix.pooqV2.awaitTexts
import kr.co.garmelix.pooqV2.composeClockOfThisTest
import kr.co.garmelix.pooqV2.launcherHasRun
import kr.co.garmelix.pooqV2.presentation.navigation.NavigationHomeActivity
import kr.co.garmelix.pooqV2.presentation.util.PooqConstants
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import standin.backend.BackendServer

/** Tag search: the tag link, as home hands it on, opens the tag screen with the tags; the picked tags' search shows their programs or movies. */
@RunWith(RobolectricTestRunner::class)
class TagSearchActivityByComposeTest {

    private val app = RuntimeEnvironment.getApplication()

    /** Opens [link] as home hands it on and gives the tag screen that it opens. */
    private fun openTags(home: ActivityController<NavigationHomeActivity>): ActivityController<TagSearchActivityByCompose> {
        home.newIntent(awaitScreen(app) { it.action == PooqConstants.startActivityAction }!!)
        val tags = awaitScreen(app) { it.component?.className == TagSearchActivityByCompose::class.java.name }!!
        return Robolectric.buildActivity(TagSearchActivityByCompose::class.java, tags).setup()
    }

    private fun homeWithLink(link: String) = Robolectric.buildActivity(NavigationHomeActivity::class.java,
        Intent("ACTION_DEEPLINK").setClass(app, NavigationHomeActivity::class.java).putExtra("deeplink", link)).setup()

    /** The screen's Compose roots (the screen's content sits in a Compose view inside its outer one). */
    private fun composeRoots(view: View): List<ViewRootForTest> = (if (view is ViewRootForTest) listOf(view) else emptyList()) +
        (if (view is ViewGroup) (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) } else emptyList())

    /** The node a tap on [text] reaches: the clickable node holding it, or the clickable parent of the text. */
    private fun clickable(node: SemanticsNode, text: String): SemanticsNode? {
        val holds = { n: SemanticsNode -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
        if (node.config.getOrNull(SemanticsActions.OnClick) != null && (holds(node) || node.children.any(holds))) return node
        return node.children.firstNotNullOfOrNull { clickable(it, text) }
    }

    private fun tap(screen: Activity, text: String) {
        awaitTexts(screen, text)
        val node = composeRoots(screen.window.decorView).firstNotNullOfOrNull { clickable(it.semanticsOwner.rootSemanticsNode, text) }
        assertNotNull("a tap on $text", node)
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
        awaitTexts(screen)
    }

    @Test
    fun movieTagLinkShowsTheMovieTags() {
        BackendServer.start()
        launcherHasRun()
        composeClockOfThisTest()
        homeWithLink("captvpooq://search/tag?type=movie").use { home ->
            openTags(home).use { screen ->
                val texts = awaitTexts(screen.get(), "다큐멘터리", "스릴러")
                assertTrue(texts.toString(), texts.containsAll(listOf("다큐멘터리", "스릴러")))
            }
        }
    }

    /** Picked on the broadcast tab, each tag's search shows the programs of that genre. */
    @Test
    fun pickedTagsShowTheirPrograms() {
        BackendServer.start()
        launcherHasRun()
        composeClockOfThisTest()
        for ((tag, titles) in listOf("드라마" to listOf("푸른 바다의 전설", "도시의 밤"), "예능" to listOf("주말 요리 교실"))) {
            homeWithLink("captvpooq://search/tag?type=broadcast").use { home ->
                openTags(home).use { screen ->
                    tap(screen.get(), tag)
                    tap(screen.get(), app.getString(R.string.search_tag_bottom_button_title_search))
                    assertTrue(screen.get().isFinishing)
                }
                // Nobody waits for the tag screen's result: the search screen opens on the picked tags.
                home.newIntent(awaitScreen(app) { it.action == PooqConstants.startActivityAction }!!)
                val search = awaitScreen(app) { it.component?.className == SearchActivityByCompose::class.java.name }!!
                Robolectric.buildActivity(SearchActivityByCompose::class.java, search).setup().use { results ->
                    val texts = awaitTexts(results.get(), *titles.toTypedArray())
                    assertTrue(texts.toString(), texts.containsAll(titles))
                }
            }
        }
    }
}
