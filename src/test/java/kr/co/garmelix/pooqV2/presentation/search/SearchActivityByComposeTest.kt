package kr.co.garmelix.pooqV2.presentation.search

import android.content.Intent
import kr.co.garmelix.pooqV2.awaitScreen
import kr.co.garmelix.pooqV2.awaitTexts
import kr.co.garmelix.pooqV2.composeClockOfThisTest
import kr.co.garmelix.pooqV2.launcherHasRun
import kr.co.garmelix.pooqV2.presentation.navigation.NavigationHomeActivity
import kr.co.garmelix.pooqV2.presentation.util.PooqConstants
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.backend.BackendServer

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
}
