package kr.co.garmelix.pooqV2.presentation.detail

import android.content.Intent
import android.net.Uri
import com.quarania.domain.base.UIResult
import kr.co.garmelix.pooqV2.main.IntroActivity
import kr.co.garmelix.pooqV2.presentation.baseball.myteam.MyTeamSettingActivityTest
import kr.co.garmelix.pooqV2.presentation.navigation.NavigationHomeActivity
import kr.co.garmelix.pooqV2.presentation.playback.ShadowCastContext
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.backend.BackendServer

/** Content detail: a detail link opens the episode's detail sheet with the stand-in's landing and detail; an unpaid episode stays to buy. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowCastContext::class])
class DetailBottomSheetTest {

    @Test
    fun detailLinkOpensTheSheetWithItsLanding() {
        BackendServer.start()
        MyTeamSettingActivityTest.signIn("guest@example.com", "guest5678")
        val app = RuntimeEnvironment.getApplication()
        // The app opened with the link: the launcher hands it to home, which opens the sheet.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("captvpooq://player/vod?contentid=E_001_2")).setClass(app, IntroActivity::class.java)
        Robolectric.buildActivity(IntroActivity::class.java, link).setup().use {
            val home = MyTeamSettingActivityTest.await { shadowOf(app).nextStartedActivity }!!
            Robolectric.buildActivity(NavigationHomeActivity::class.java, home).setup().use { controller ->
                val sheet = MyTeamSettingActivityTest.await {
                    controller.get().supportFragmentManager.fragments.filterIsInstance<DetailVodBottomSheetFragment>().firstOrNull()
                }!!
                val vod = DetailVodBottomSheetFragment.getDetailViewModelOf(sheet)
                // The landing that the sheet reads the episode's detail and tabs from
                val landing = MyTeamSettingActivityTest.await { vod.landingFlow.value.takeIf { it.contentId.isNotEmpty() } }!!
                assertEquals(listOf("E_001_2", "P_001"), listOf(landing.contentId, landing.programId))
                assertEquals("purchase", MyTeamSettingActivityTest.await { vod.permissionFlow.value.action.ifEmpty { null } })
                // The episode's detail that the landing points at
                val detail = MyTeamSettingActivityTest.await { (vod.vodDetailFlow.value as? UIResult.Success)?.data }
                assertEquals("등대지기의 비밀", detail?.episodeTitle)
            }
        }
    }
}
