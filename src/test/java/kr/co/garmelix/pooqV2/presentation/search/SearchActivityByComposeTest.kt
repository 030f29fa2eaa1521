package kr.co.garmelix.pooqV2.presentation.search

import android.content.Intent
import kr.co.garmelix.pooqV2.awaitNextScreen
import kr.co.garmelix.pooqV2.awaitTexts
import kr.co.garmelix.pooqV2.presentation.navigation.NavigationHomeActivity
import org.junit.Assert.assertEquals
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
        val app = RuntimeEnvironment.getApplication()
        val link = Intent("ACTION_DEEPLINK").setClass(app, NavigationHomeActivity::class.java)
            .putExtra("deeplink", "captvpooq://search?keyword=바다")
        Robolectric.buildActivity(NavigationHomeActivity::class.java, link).setup().use { home ->
            // Home asks itself (a single-top screen) to open the screen the link names.
            home.newIntent(awaitNextScreen(app)!!)
            val search = awaitNextScreen(app)!!
            assertEquals(SearchActivityByCompose::class.java.name, search.component!!.className)
            Robolectric.buildActivity(SearchActivityByCompose::class.java, search).setup().use { screen ->
                val texts = awaitTexts(screen.get(), "푸른 바다의 전설", "바다 위의 집")
                assertTrue(texts.toString(), texts.containsAll(listOf("푸른 바다의 전설", "바다 위의 집")))
            }
        }
    }
}
