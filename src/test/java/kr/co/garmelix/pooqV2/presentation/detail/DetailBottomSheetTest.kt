package kr.co.garmelix.pooqV2.presentation.detail

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.DialogFragment
import kr.co.garmelix.pooqV2.composeClockOfThisTest
import kr.co.garmelix.pooqV2.main.IntroActivity
import kr.co.garmelix.pooqV2.presentation.baseball.myteam.MyTeamSettingActivityTest
import kr.co.garmelix.pooqV2.presentation.navigation.NavigationHomeActivity
import kr.co.garmelix.pooqV2.presentation.playback.ShadowCastContext
import kr.co.garmelix.pooqV2.tapComposeText
import kr.co.garmelix.pooqV2.visibleTexts
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import standin.backend.BackendServer
import standin.backend.Purchases
import java.time.Duration

/**
 * Content detail: a detail link opens the content's detail sheet, which shows the stand-in's title, synopsis and
 * episodes (an unpaid episode offers its purchase, a pass holder's its play); an unknown id shows the backend's error.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowCastContext::class])
class DetailBottomSheetTest {

    @Before
    fun start() {
        BackendServer.start()
        composeClockOfThisTest()
        MyTeamSettingActivityTest.signIn("guest@example.com", "guest5678")
    }

    @Test
    fun episodeSheetShowsItsProgramSynopsisAndEpisodes() {
        openSheet<DetailVodBottomSheetFragment>("captvpooq://player/vod?contentid=E_003_1") { sheet ->
            // The program's title, the episode's title, the unpaid episode's purchase and the synopsis (with its "more").
            val top = awaitSheetTexts(sheet, "도시의 밤", "첫 손님", "이용권 구매하기", "야간 택시 기사가 만나는 사람들. 더보기")
            assertTrue(top.toString(), top.containsAll(listOf("도시의 밤", "첫 손님", "이용권 구매하기", "야간 택시 기사가 만나는 사람들. 더보기")))
            // The person scrolls down the episode tab's list to the program's second episode.
            scrollSheetTo(sheet, 5)
            val episodes = awaitSheetTexts(sheet, "에피소드", "도시의 밤 2회", "새벽 네 시")
            assertTrue(episodes.toString(), episodes.containsAll(listOf("에피소드", "도시의 밤 2회", "새벽 네 시")))
            // Its "추천" tab lists the programs related to this one.
            assertTrue(tapComposeText(sheet.requireView(), "추천"))
            shadowOf(Looper.getMainLooper()).idle()
            val related = awaitSheetTexts(sheet, "푸른 바다의 전설")
            assertTrue(related.toString(), related.contains("푸른 바다의 전설") && !related.contains("도시의 밤 2회"))
        }
        // Holding a pass, the viewer's sheet of the next episode offers to play it, not the purchase.
        Purchases.whileHolding("guest@example.com", "PR_BASIC") {
            openSheet<DetailVodBottomSheetFragment>("captvpooq://player/vod?contentid=E_003_2") { sheet ->
                val held = awaitSheetTexts(sheet, "새벽 네 시", "바로 보기")
                assertTrue(held.toString(), held.containsAll(listOf("새벽 네 시", "바로 보기")) && !held.contains("이용권 구매하기"))
            }
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun movieSheetShowsItsTitleAndSynopsis() {
        openSheet<DetailMovieBottomSheetFragment>("captvpooq://player/movie?movieid=M_003") { sheet ->
            // Its title, the unpaid movie's purchase, its synopsis and the "추천" tab's other movies.
            val seen = awaitSheetTexts(sheet, "마지막 기차", "이용권 구매하기", "막차에 탄 승객들 사이의 하룻밤. 더보기", "추천", "바다 위의 집")
            assertTrue(seen.toString(), seen.containsAll(listOf("마지막 기차", "이용권 구매하기", "막차에 탄 승객들 사이의 하룻밤. 더보기", "추천", "바다 위의 집")))
            // The sheet's ground beside its white title is a dark grey (no hue), as the app's dark surfaces are.
            val ground = groundLeftOf(sheet, "마지막 기차")
            val channels = listOf(Color.red(ground), Color.green(ground), Color.blue(ground))
            assertTrue("the ground is #%06X".format(ground and 0xFFFFFF), channels.max() < 64 && channels.max() - channels.min() <= 8)
            // Its close at the top right shows its word 닫기 (white on its square), not a bare square.
            assertTrue(whitePixelsOf(sheet, "close") > 20)
            // The 19+ movie's age badge in the meta row shows its age 19 (white on its square), not a bare square.
            assertTrue(whitePixelsOf(sheet, "19세") > 10)
        }
    }

    @Test
    fun unknownContentShowsTheError() {
        openSheet<DetailVodBottomSheetFragment>("captvpooq://player/vod?contentid=E_NOPE") { sheet ->
            val seen = awaitSheetTexts(sheet, "콘텐츠 정보가 없습니다.")
            assertTrue(seen.toString(), seen.contains("콘텐츠 정보가 없습니다."))
        }
    }

    /** The app opened with the link: the launcher hands it to home, which opens the sheet. */
    private inline fun <reified T : DialogFragment> openSheet(link: String, check: (T) -> Unit) {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(app, IntroActivity::class.java)
        Robolectric.buildActivity(IntroActivity::class.java, intent).setup().use {
            val home = MyTeamSettingActivityTest.await { shadowOf(app).nextStartedActivity }!!
            Robolectric.buildActivity(NavigationHomeActivity::class.java, home).setup().use { controller ->
                check(MyTeamSettingActivityTest.await {
                    controller.get().supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull()
                }!!)
            }
        }
    }

    /** Lets the sheet load for up to 10 seconds, until its window shows [texts]. */
    private fun awaitSheetTexts(sheet: DialogFragment, vararg texts: String): List<String> {
        var seen = emptyList<String>()
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            seen = visibleTexts(sheet.requireDialog().window!!.decorView)
            if (seen.containsAll(texts.toList())) return seen
            Thread.sleep(30)
        }
        return seen
    }

    /** The colour that the sheet's window draws halfway between its left edge and [text]. */
    private fun groundLeftOf(sheet: DialogFragment, text: String): Int {
        val box = sheetNode(sheet) { it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == text } }.boundsInWindow
        return sheetScreen(sheet).getPixel(box.left.toInt() / 2, box.center.y.toInt())
    }

    /** How many white pixels the sheet's window draws within the node described as [description]. */
    private fun whitePixelsOf(sheet: DialogFragment, description: String): Int {
        val box = sheetNode(sheet) { it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains(description) }.boundsInWindow
        val screen = sheetScreen(sheet)
        return (box.left.toInt() until box.right.toInt()).sumOf { x ->
            (box.top.toInt() until box.bottom.toInt()).count { y -> screen.getPixel(x, y).let { Color.red(it) > 224 && Color.green(it) > 224 && Color.blue(it) > 224 } }
        }
    }

    /** Scrolls the sheet's list to the item at [index], as a person's swipe does. */
    private fun scrollSheetTo(sheet: DialogFragment, index: Int) {
        val list = sheetNode(sheet) { it.config.contains(SemanticsActions.ScrollToIndex) }
        list.config[SemanticsActions.ScrollToIndex].action!!(index)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The sheet's first Compose node, from its root down, that [match]es. */
    private fun sheetNode(sheet: DialogFragment, match: (SemanticsNode) -> Boolean): SemanticsNode {
        val root = sheet.requireView().findViewById<android.view.ViewGroup>(kr.co.garmelix.pooqV2.R.id.compose_frame)!!.getChildAt(0) as ViewRootForTest
        fun first(node: SemanticsNode): SemanticsNode? = node.takeIf(match) ?: node.children.firstNotNullOfOrNull { first(it) }
        return first(root.semanticsOwner.unmergedRootSemanticsNode)!!
    }

    /** What the sheet's window draws. */
    private fun sheetScreen(sheet: DialogFragment): Bitmap {
        val window = sheet.requireDialog().window!!.decorView
        return Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888).also { window.draw(Canvas(it)) }
    }

}
