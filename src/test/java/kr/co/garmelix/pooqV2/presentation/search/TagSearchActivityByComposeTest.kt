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

/** Tag search: the movie tag link, as home hands it on, opens the tag screen with the movies' tags. */
@RunWith(RobolectricTestRunner::class)
class TagSearchActivityByComposeTest {

    @Test
    fun movieTagLinkShowsTheMovieTags() {
        BackendServer.start()
        launcherHasRun()
        composeClockOfThisTest()
        val app = RuntimeEnvironment.getApplication()
        val link = Intent("ACTION_DEEPLINK").setClass(app, NavigationHomeActivity::class.java)
            .putExtra("deeplink", "captvpooq://search/tag?type=movie")
        Robolectric.buildActivity(NavigationHomeActivity::class.java, link).setup().use { home ->
            home.newIntent(awaitScreen(app) { it.action == PooqConstants.startActivityAction }!!)
            val tags = awaitScreen(app) { it.component?.className == TagSearchActivityByCompose::class.java.name }!!
            Robolectric.buildActivity(TagSearchActivityByCompose::class.java, tags).setup().use { screen ->
                val texts = awaitTexts(screen.get(), "다큐멘터리", "스릴러")
                assertTrue(texts.toString(), texts.containsAll(listOf("다큐멘터리", "스릴러")))
            }
        }
    }
}
