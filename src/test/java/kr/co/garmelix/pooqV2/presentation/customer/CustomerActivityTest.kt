package kr.co.garmelix.pooqV2.presentation.customer

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.quarania.wvbusiness.definition.LoginType
import com.quarania.wvbusiness.domain.usecase.auth.SignInUserUseCase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.awaitScreen
import kr.co.garmelix.pooqV2.awaitTexts
import kr.co.garmelix.pooqV2.launcherHasRun
import kr.co.garmelix.pooqV2.presentation.customer.adapter.CustomerFilterAdapter
import kr.co.garmelix.pooqV2.presentation.util.MoveActivityUtils
import kr.co.garmelix.pooqV2.presentation.web.legacy.WebActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.backend.BackendServer

/** Customer centre, as its links open it: the FAQ with its categories, the notices as rows that open their page, one on one. */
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

    @Test
    fun faqShowsTheQuestionsAndTheirCategories() {
        BackendServer.start()
        launcherHasRun()
        MoveActivityUtils.openCustomerCenter(app, 0, "", "")
        Robolectric.buildActivity(CustomerActivity::class.java, shadowOf(app).nextStartedActivity).setup().use { screen ->
            val questions = listOf("이용권은 어떻게 해지하나요?", "영상이 끊기며 재생됩니다.", "다운로드한 영상은 얼마나 볼 수 있나요?")
            val texts = awaitTexts(screen.get(), *questions.toTypedArray())
            assertTrue(texts.toString(), texts.containsAll(questions))
            assertNull(errorDialog())
            // The filter button opens the categories: all, then the stand-in's FAQ types.
            val filter = recyclers(screen.get().window.decorView, true).first { it.adapter is CustomerFilterAdapter }
            (filter.parent as View).findViewById<View>(R.id.linear_filter_btn)!!.performClick()
            awaitTexts(screen.get())
            assertEquals(View.VISIBLE, filter.visibility)
            assertEquals(4, filter.adapter!!.itemCount)
            val categories = awaitTexts(screen.get(), "이용권", "재생", "다운로드")
            assertTrue(categories.toString(), categories.containsAll(listOf("이용권", "재생", "다운로드")))
        }
    }

    @Test
    fun noticesShowAsRowsAndOpenTheirPage() {
        BackendServer.start()
        launcherHasRun()
        MoveActivityUtils.moveToNotice(app)
        Robolectric.buildActivity(CustomerActivity::class.java, shadowOf(app).nextStartedActivity).setup().use { screen ->
            val notices = listOf("연말 서버 점검 안내", "누리 채널 편성 변경", "개인정보 처리방침 개정")
            val texts = awaitTexts(screen.get(), *notices.toTypedArray())
            assertTrue(texts.toString(), texts.containsAll(notices))
            val list = recyclers(screen.get().window.decorView).first { it.childCount == 3 }
            list.getChildAt(0).performClick()
            val page = awaitScreen(app) { it.component?.className == WebActivity::class.java.name }!!
            Robolectric.buildActivity(WebActivity::class.java, page).setup().use { assertTrue(!it.get().isFinishing) }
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
        }
    }
}
