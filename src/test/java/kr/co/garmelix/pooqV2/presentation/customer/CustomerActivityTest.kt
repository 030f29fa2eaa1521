package kr.co.garmelix.pooqV2.presentation.customer

import kr.co.garmelix.pooqV2.awaitTexts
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

/** Customer centre: the notices page, as the notice link opens it, lists the notices. */
@RunWith(RobolectricTestRunner::class)
class CustomerActivityTest {

    @Test
    fun noticesPageListsTheNotices() {
        BackendServer.start()
        launcherHasRun()
        val app = RuntimeEnvironment.getApplication()
        MoveActivityUtils.moveToNotice(app)
        val intent = shadowOf(app).nextStartedActivity
        Robolectric.buildActivity(CustomerActivity::class.java, intent).setup().use { screen ->
            val texts = awaitTexts(screen.get(), "연말 서버 점검 안내", "누리 채널 편성 변경")
            assertTrue(texts.toString(), texts.containsAll(listOf("연말 서버 점검 안내", "누리 채널 편성 변경")))
        }
    }
}
