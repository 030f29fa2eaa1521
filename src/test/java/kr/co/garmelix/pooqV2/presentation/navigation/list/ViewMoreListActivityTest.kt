package kr.co.garmelix.pooqV2.presentation.navigation.list

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import kr.co.garmelix.pooqV2.awaitScreen
import kr.co.garmelix.pooqV2.awaitTexts
import kr.co.garmelix.pooqV2.composeNode
import kr.co.garmelix.pooqV2.composeClockOfThisTest
import kr.co.garmelix.pooqV2.launcherHasRun
import kr.co.garmelix.pooqV2.presentation.baseball.myteam.MyTeamSettingActivityTest
import kr.co.garmelix.pooqV2.presentation.detail.DetailVodBottomSheetFragment
import kr.co.garmelix.pooqV2.presentation.playback.PlayerActivity
import kr.co.garmelix.pooqV2.presentation.util.MoveActivityUtils
import kr.co.garmelix.pooqV2.tapComposeText
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendServer

/** Browse lists: a band's "more" list (captvpooq://viewmore?code=...) shows the band's title and its items from the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ViewMoreListActivityTest {

    @Test
    fun moreListShowsTheBandsItems() {
        BackendServer.start()
        composeClockOfThisTest()
        launcherHasRun()
        val app = RuntimeEnvironment.getApplication()
        // As DeepLinkHandler opens captvpooq://viewmore?code=B_NEW&activityToHandleInMobile=y.
        MoveActivityUtils.moveToViewMore(app, "B_NEW", "")
        val list = Robolectric.buildActivity(ViewMoreListActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val seen = awaitTexts(list, "새로 올라온 회차", "푸른 바다의 전설 3회")
        assertTrue(seen.toString(), seen.containsAll(listOf("새로 올라온 회차", "푸른 바다의 전설 3회")))

        // An editor-pick band's list (band_51): its grid's cells with their movies' titles.
        MoveActivityUtils.moveToViewMore(app, "B_PICK", "")
        val picks = Robolectric.buildActivity(ViewMoreListActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val picked = awaitTexts(picks, "에디터 추천 영화", "겨울 산행", "바다 위의 집")
        assertTrue(picked.toString(), picked.containsAll(listOf("에디터 추천 영화", "겨울 산행", "바다 위의 집")))

        // A ranking band's list (band_71): each program's cell, its poster described by its title, carries its rank's badge, as the band's cells do.
        MoveActivityUtils.moveToViewMore(app, "B_RANK", "")
        val ranking = Robolectric.buildActivity(ViewMoreListActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        awaitTexts(ranking, "프로그램 순위", "푸른 바다의 전설", "도시의 밤", "주말 요리 교실")
        fun holds(node: SemanticsNode, word: String): Boolean = node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains(word) || node.children.any { holds(it, word) }
        fun cellOf(node: SemanticsNode, title: String): SemanticsNode? = node.children.firstNotNullOfOrNull { cellOf(it, title) }
            ?: node.takeIf { it.config.contains(SemanticsActions.OnClick) && holds(it, title) }
        assertTrue(listOf("푸른 바다의 전설", "도시의 밤", "주말 요리 교실").all { title ->
            composeNode(ranking.window.decorView) { cellOf(it, title) != null }?.let { holds(cellOf(it, title)!!, "image_content_ranking") } == true })

        // A "my view" band's list (band_myview): its episodes uncovered (no no-youth layer), as its band's page shows them;
        // a tap on a picture plays its episode, one on its titles opens its detail.
        MoveActivityUtils.moveToViewMore(app, "B_MYVIEW", "")
        val myView = Robolectric.buildActivity(ViewMoreListActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        awaitTexts(myView, "다시 보기 좋은 회차", "첫 손님", "등대지기의 비밀")
        val played = composeNode(myView.window.decorView) { it.config.contains(SemanticsActions.OnClick) && holds(it, "image_icon_auto_play") }
            ?.let { it.config[SemanticsActions.OnClick].action!!() && awaitScreen(app) { i -> i.component?.className == PlayerActivity::class.java.name }?.getStringExtra("contentId") == "E_003_1" }
        // The grid takes a second tap half a second after the first (of the wall clock).
        Thread.sleep(600)
        assertTrue(composeNode(myView.window.decorView) { holds(it, "image_no_youth") } == null && played == true && tapComposeText(myView.window.decorView, "첫 손님") &&
            MyTeamSettingActivityTest.await { myView.supportFragmentManager.fragments.filterIsInstance<DetailVodBottomSheetFragment>().firstOrNull() } != null)
    }
}
