package kr.co.garmelix.pooqV2.presentation.customer

import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.quarania.wvbusiness.definition.LoginType
import com.quarania.wvbusiness.domain.usecase.auth.SignInUserUseCase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.awaitScreen
import kr.co.garmelix.pooqV2.awaitTexts
import kr.co.garmelix.pooqV2.databinding.AdapterQnaListBinding
import kr.co.garmelix.pooqV2.launcherHasRun
import kr.co.garmelix.pooqV2.shownView
import kr.co.garmelix.pooqV2.presentation.customer.adapter.CustomerFilterAdapter
import kr.co.garmelix.pooqV2.presentation.customer.adapter.FaqCustomerAdapter
import kr.co.garmelix.pooqV2.presentation.customer.adapter.NoticeCustomerAdapter
import kr.co.garmelix.pooqV2.presentation.customer.adapter.QnaListAdapter
import kr.co.garmelix.pooqV2.presentation.customer.adapter.RecommendsAdapter
import kr.co.garmelix.pooqV2.presentation.event.EventWebViewActivity
import kr.co.garmelix.pooqV2.presentation.util.MoveActivityUtils
import kr.co.garmelix.pooqV2.presentation.web.ItemWebUrl
import kr.co.garmelix.pooqV2.presentation.web.legacy.WebActivity
import kr.co.garmelix.pooqV2.utils.DeepLinkHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.backend.BackendServer

/** Customer centre, as its links open it: the FAQ with its categories, the notices as rows that open their page, one on one, the events page. */
@RunWith(RobolectricTestRunner::class)
class CustomerActivityTest {

    private val app get() = RuntimeEnvironment.getApplication()

    private fun errorDialog() = (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }

    private fun recyclers(view: View, hidden: Boolean = false): List<RecyclerView> = when {
        view.visibility != View.VISIBLE && !hidden -> emptyList()
        view is RecyclerView -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { recyclers(view.getChildAt(it), hidden) }
        else -> emptyList()
    }

    private fun screenRect(view: View) = IntArray(2).also { view.getLocationOnScreen(it) }.let { Rect(it[0], it[1], it[0] + view.width, it[1] + view.height) }

    /** [upper] shows (not 0 px high) and stands wholly above [lower]. */
    private fun assertAbove(upper: View, lower: View) {
        val a = screenRect(upper)
        val b = screenRect(lower)
        assertTrue("$a over $b", a.height() > 0 && b.height() > 0 && a.bottom <= b.top)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun faqShowsTheQuestionsAndTheirCategories() {
        BackendServer.start()
        launcherHasRun()
        MoveActivityUtils.openCustomerCenter(app, 0, "", "")
        Robolectric.buildActivity(CustomerActivity::class.java, shadowOf(app).nextStartedActivity).setup().use { screen ->
            val questions = listOf("이용권은 어떻게 해지하나요?", "영상이 끊기며 재생됩니다.", "다운로드한 영상은 얼마나 볼 수 있나요?")
            val texts = awaitTexts(screen.get(), questions[0]).toMutableList()
            assertNull(errorDialog())
            // The centre's tabs read Korean.
            assertTrue(texts.toString(), texts.containsAll(listOf("자주 묻는 질문", "공지사항", "1:1 문의")))
            // The search box shows the search hint, with its search and clear words beside the field.
            val field = shownView(screen.get().window.decorView, EditText::class.java)!!
            val icons = listOf(R.id.image_search, R.id.image_search_delete).map { (field.parent as View).findViewById<View>(it)!! }
            assertTrue("${field.hint} ${icons.map { screenRect(it) }} ${screenRect(field)}", field.hint.toString() == "검색어를 입력하세요" &&
                    icons.all { it.isShown && screenRect(it).height() > 0 && screenRect(it).top >= screenRect(field).top && screenRect(it).bottom <= screenRect(field).bottom })
            // The search box, the category button and the questions stand below one another.
            val filter = recyclers(screen.get().window.decorView, true).first { it.adapter is CustomerFilterAdapter }
            val filterButton = (filter.parent as View).findViewById<View>(R.id.linear_filter_btn)!!
            val faqs = recyclers(screen.get().window.decorView).first { it.adapter is FaqCustomerAdapter }
            assertAbove(shownView(screen.get().window.decorView, EditText::class.java)!!, filterButton)
            assertAbove(filterButton, faqs.getChildAt(0))
            // Each question's expand icon is a small mark beside it (not a bar across the row), and the recommended searches show above the questions.
            val more = faqs.getChildAt(0).findViewById<View>(R.id.image_more)!!
            assertTrue("${more.width} of ${faqs.width}", more.width > 0 && more.width * 4 < faqs.width)
            // Its mark reads 열기 while the question is closed and 닫기 once a tap opens it: each a word, on a ground of its own colour.
            val mark = { faqs.getChildAt(0).findViewById<View>(R.id.image_more)!!.let { v -> Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888).also { v.draw(Canvas(it)) } } }
            val white = { b: Bitmap -> (0 until b.width).sumOf { x -> (0 until b.height).count { y -> b.getPixel(x, y).let { minOf(Color.red(it), Color.green(it), Color.blue(it)) > 224 } } } }
            val closed = mark()
            faqs.getChildAt(0).performClick()
            awaitTexts(screen.get())
            val opened = mark()
            assertTrue("${white(closed)} ${white(opened)}", white(closed) > 10 && white(opened) > 10 && closed.getPixel(1, 1) != opened.getPixel(1, 1))
            val recommends = recyclers(screen.get().window.decorView).first { it.adapter is RecommendsAdapter }
            repeat(100) { if (recommends.childCount < 3) awaitTexts(screen.get()) }
            assertEquals(3, recommends.childCount)
            assertAbove(recommends, faqs.getChildAt(0))
            // The list scrolls down to its last question.
            faqs.scrollToPosition(faqs.adapter!!.itemCount - 1)
            texts += awaitTexts(screen.get(), questions[2])
            assertTrue(texts.toString(), texts.containsAll(questions))
            // The filter button opens the categories (once they have come: their answer closes the filter): 전체, then the stand-in's FAQ types.
            repeat(100) { if (filter.adapter!!.itemCount < 4) awaitTexts(screen.get()) }
            filterButton.performClick()
            awaitTexts(screen.get())
            assertEquals(View.VISIBLE, filter.visibility)
            assertEquals(4, filter.adapter!!.itemCount)
            val categories = awaitTexts(screen.get(), "이용권", "재생", "다운로드")
            assertTrue(categories.toString(), categories.containsAll(listOf("전체", "이용권", "재생", "다운로드")))
        }
    }

    @Test
    fun noticesShowAsRowsAndOpenTheirPage() {
        BackendServer.start()
        launcherHasRun()
        MoveActivityUtils.moveToNotice(app)
        Robolectric.buildActivity(CustomerActivity::class.java, shadowOf(app).nextStartedActivity).setup().use { screen ->
            val notices = listOf("연말 서버 점검 안내", "누리 채널 편성 변경", "개인정보 처리방침 개정")
            val texts = awaitTexts(screen.get(), notices[0]).toMutableList()
            val list = recyclers(screen.get().window.decorView).first { it.adapter is NoticeCustomerAdapter }
            // The list scrolls down to its last notice.
            list.scrollToPosition(notices.size - 1)
            texts += awaitTexts(screen.get(), notices[2])
            assertTrue(texts.toString(), texts.containsAll(notices))
            list.scrollToPosition(0)
            awaitTexts(screen.get(), notices[0])
            val filterButton = screen.get().window.decorView.findViewById<View>(R.id.linear_filter_btn)!!
            assertAbove(shownView(screen.get().window.decorView, EditText::class.java)!!, filterButton)
            assertAbove(filterButton, list.getChildAt(0))
            // The title bar names the centre above its tabs.
            assertAbove(shownView(screen.get().window.decorView, TextView::class.java) { it.text.toString() == "고객센터" }!!, shownView(screen.get().window.decorView, TabLayout::class.java)!!)
            list.getChildAt(0).performClick()
            val page = awaitScreen(app) { it.component?.className == WebActivity::class.java.name }!!
            Robolectric.buildActivity(WebActivity::class.java, page).setup().use {
                assertTrue(!it.get().isFinishing)
                // The notice page is titled as a notice.
                assertTrue(awaitTexts(it.get()).contains("공지사항"))
                // Its back button closes it.
                it.get().findViewById<View>(R.id.titleLeftBtn0)!!.performClick()
                assertTrue(it.get().isFinishing)
            }
        }
    }

    @Test
    fun searchPagesNoticeLinkShowsItsResults() {
        BackendServer.start()
        launcherHasRun()
        // The search page's notice "more" link opens the notices with its keyword.
        MoveActivityUtils.moveCustomerCenter(app, 1, "점검", "")
        Robolectric.buildActivity(CustomerActivity::class.java, shadowOf(app).nextStartedActivity).setup().use { screen ->
            val texts = awaitTexts(screen.get(), "연말 서버 점검 안내")
            assertTrue(texts.toString(), "연말 서버 점검 안내" in texts && "누리 채널 편성 변경" !in texts && "개인정보 처리방침 개정" !in texts)
        }
    }

    @Test
    fun oneOnOneListsTheUsersQuestions() {
        BackendServer.start()
        runBlocking { SignInUserUseCase().execute(LoginType.GENERAL, "viewer@example.com", "viewer1234", "1", "").first() }
        launcherHasRun()
        MoveActivityUtils.moveToInquiryHistory(app)
        Robolectric.buildActivity(CustomerActivity::class.java, shadowOf(app).nextStartedActivity).setup().use { screen ->
            val texts = awaitTexts(screen.get(), "다운로드가 중간에 멈춥니다.", "이용권 결제 영수증을 받고 싶어요.")
            assertTrue(texts.toString(), texts.containsAll(listOf("다운로드가 중간에 멈춥니다.", "이용권 결제 영수증을 받고 싶어요.")))
            assertTrue(texts.toString(), "등록된 문의 내역이 없습니다." !in texts)
            // A question shows closed, its title alone; a tap on it opens its details (its contents, its answer and the answer's date), a second tap closes them.
            val details = listOf("내용: 3회를 받다가 70%에서 멈춥니다.", "내용: 저장 공간을 확인한 뒤 다운로드를 다시 시작해 주세요.", "2026-12-09 10:02")
            val question = { recyclers(screen.get().window.decorView).first { it.adapter is QnaListAdapter }.getChildAt(0) }
            val closed = awaitTexts(screen.get())
            // Closed, it shows its title first, above its contents, with its 열기 mark.
            val row = DataBindingUtil.getBinding<AdapterQnaListBinding>(question())!!
            assertTrue("${screenRect(row.titleView2)} ${screenRect(row.tvContentsQna)} ${screenRect(row.expandIcon)}", row.titleView2.text.toString() == "다운로드가 중간에 멈춥니다." &&
                    row.expandIcon.isShown && row.expandIcon.height > 0 && screenRect(row.titleView2).bottom <= screenRect(row.tvContentsQna).top)
            question().performClick()
            val opened = awaitTexts(screen.get(), *details.toTypedArray())
            question().performClick()
            var closedAgain = awaitTexts(screen.get())
            repeat(100) { if (closedAgain.any { it in details }) closedAgain = awaitTexts(screen.get()) }
            assertTrue("$closed / $opened / $closedAgain", closed.none { it in details } && opened.containsAll(details) && closedAgain.none { it in details })
            // "1:1 문의" opens the one-on-one page.
            screen.get().window.decorView.findViewById<View>(R.id.btn_ono_to_one_register)!!.performClick()
            val page = awaitScreen(app) { it.component?.className == WebActivity::class.java.name }!!
            assertTrue((page.getSerializableExtra("ItemWebUrl") as ItemWebUrl).url!!.startsWith("https://member.service.example/mobile/customer/qna/ask?"))
            Robolectric.buildActivity(WebActivity::class.java, page).setup().use { assertTrue(!it.get().isFinishing) }
            // 삭제 under the opened question, then 확인, takes its row away.
            question().performClick()
            awaitTexts(screen.get(), details[0])
            shownView(question(), Button::class.java) { it.text.toString() == "삭제" }!!.performClick()
            (ShadowDialog.getLatestDialog() as android.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            repeat(100) { if ("다운로드가 중간에 멈춥니다." in awaitTexts(screen.get())) Thread.sleep(50) }
        }
        // The deleted question stays deleted when the page opens again.
        MoveActivityUtils.moveToInquiryHistory(app)
        Robolectric.buildActivity(CustomerActivity::class.java, awaitScreen(app) { it.component?.className == CustomerActivity::class.java.name }).setup().use { screen ->
            val texts = awaitTexts(screen.get(), "이용권 결제 영수증을 받고 싶어요.")
            assertTrue(texts.toString(), "이용권 결제 영수증을 받고 싶어요." in texts && "다운로드가 중간에 멈춥니다." !in texts)
        }
    }

    @Test
    fun eventsShowTheirTabsAndEachTabLoadsItsPage() {
        BackendServer.start()
        launcherHasRun()
        MoveActivityUtils.moveToEventList(app, 0)
        Robolectric.buildActivity(EventWebViewActivity::class.java, shadowOf(app).nextStartedActivity).setup().use { screen ->
            val texts = awaitTexts(screen.get(), "이벤트", "당첨자 발표")
            assertTrue(texts.toString(), texts.containsAll(listOf("이벤트", "당첨자 발표")))
            val tabs = shownView(screen.get().window.decorView, TabLayout::class.java)!!
            // Each tab's title shows on the screen in a colour of its own, not the page's.
            for (i in 0 until tabs.tabCount) {
                val title = shownView(tabs.getTabAt(i)!!.view, TextView::class.java)!!
                val rect = screenRect(title)
                assertTrue(rect.toString(), rect.height() > 0 && rect.bottom <= screen.get().window.decorView.height)
                assertTrue(title.currentTextColor ushr 24 > 0x80)
                assertNotEquals(Color.WHITE or 0xFF000000.toInt(), title.currentTextColor or 0xFF000000.toInt())
            }
            // Each tab's page loads its address (a JVM host renders no page): the events, then the winners' board.
            for ((i, path) in listOf("/event/list", "/event/board").withIndex()) {
                tabs.getTabAt(i)!!.select()
                var url: String? = null
                repeat(100) {
                    if (url == null) {
                        awaitTexts(screen.get())
                        val page = screen.get().supportFragmentManager.findFragmentByTag("f$i")?.view
                        url = page?.let { shownView(it, WebView::class.java) }?.let { shadowOf(it).lastLoadedUrl }
                    }
                }
                val address = java.net.URL(url!!)
                assertEquals("m.service.example", address.host)
                assertEquals(path, address.path)
                val body = address.openStream().use { String(it.readBytes()) }
                assertTrue(body, body.contains(if (i == 0) "연말 정주행 이벤트" else "가을 영화제 한 줄 리뷰"))
            }
            // An event's link opens its page under the events' title.
            DeepLinkHandler.handleCaptvpooqUrl(screen.get(), "captvpooq://customer/event_view?eventId=E_003", false)
            Robolectric.buildActivity(WebActivity::class.java, awaitScreen(app) { it.component?.className == WebActivity::class.java.name }).setup().use { assertTrue(awaitTexts(it.get()).contains("이벤트")) }
        }
    }
}
