package kr.co.garmelix.pooqV2.presentation.navigation.multisecion

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.quarania.wvbusiness.definition.LoginType
import com.quarania.wvbusiness.domain.usecase.auth.SignInUserUseCase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.awaitTexts
import kr.co.garmelix.pooqV2.composeClockOfThisTest
import kr.co.garmelix.pooqV2.launcherHasRun
import kr.co.garmelix.pooqV2.presentation.baseball.myteam.MyTeamSettingActivityTest
import kr.co.garmelix.pooqV2.presentation.setting.SettingsActivity
import kr.co.garmelix.pooqV2.presentation.user.my.UseHistoryWebViewFragment
import kr.co.garmelix.pooqV2.presentation.user.my.MyMenuDetailActivity
import kr.co.garmelix.pooqV2.presentation.navigation.NavigationHomeActivity
import kr.co.garmelix.pooqV2.presentation.payment.VoucherActivity
import kr.co.garmelix.pooqV2.presentation.util.MoveActivityUtils
import kr.co.garmelix.pooqV2.presentation.web.WebViewFragment
import kr.co.garmelix.pooqV2.presentation.web.legacy.WebActivity
import kr.co.garmelix.pooqV2.visibleTexts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendServer
import standin.backend.Purchases

/** My menu: the home's My tab shows the signed-in user's profile (their name) with the pass in use from their summary, and its rows open their pages. */
@RunWith(RobolectricTestRunner::class)
class HomeMultiSectionFragmentTest {

    /** A user with one profile: their name and their pass. */
    @Test
    fun myTabShowsTheSignedInUsersPass() = Purchases.whileHolding("guest@example.com", "PR_BASIC") {
        composeClockOfThisTest()
        runBlocking { SignInUserUseCase().execute(LoginType.GENERAL, "guest@example.com", "guest5678", "1", "").first() }
        val app = RuntimeEnvironment.getApplication()
        launcherHasRun()
        MoveActivityUtils.openHome(app)
        Robolectric.buildActivity(NavigationHomeActivity::class.java, shadowOf(app).nextStartedActivity).setup().use {
            it.get().findViewById<BottomNavigationView>(R.id.nav_view)!!.selectedItemId = R.id.navigation_my
            val seen = awaitTexts(it.get(), "베이직 HD", "손님님")
            assertTrue(seen.toString(), seen.contains("베이직 HD"))
            assertTrue(seen.toString(), seen.contains("손님님"))
            // The tab bar's My icon is the profile's picture, loaded from the address the profile gives.
            val myIcon = it.get().findViewById<View>(R.id.navigation_my)!!.findViewById<ImageView>(com.google.android.material.R.id.navigation_bar_item_icon_view)!!
            assertTrue(MyTeamSettingActivityTest.await { myIcon.drawable is BitmapDrawable } == true)
        }
    }

    private fun View.find(match: (View) -> Boolean): View? = if (match(this)) this else
        (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).find(match) } }

    /** What a person taps on: the first view from [view] up that answers a click. */
    private fun tappable(view: View): View = generateSequence(view) { it.parent as? View }.first { it.hasOnClickListeners() }

    @Test
    fun myTabRowsOpenTheirPages() {
        BackendServer.start()
        composeClockOfThisTest()
        runBlocking { SignInUserUseCase().execute(LoginType.GENERAL, "viewer@example.com", "viewer1234", "1", "").first() }
        val app = RuntimeEnvironment.getApplication()
        launcherHasRun()
        MoveActivityUtils.openHome(app)
        Robolectric.buildActivity(NavigationHomeActivity::class.java, shadowOf(app).nextStartedActivity).setup().use {
            it.get().findViewById<BottomNavigationView>(R.id.nav_view)!!.selectedItemId = R.id.navigation_my
            // An unpaid user's profile (no pass in use), then the menu rows that fit on the screen.
            val seen = awaitTexts(it.get(), "시청자님", "시청내역", "구매내역")
            assertTrue(seen.toString(), seen.containsAll(listOf("시청자님", "시청내역", "구매내역")))
            val root = it.get().window.decorView
            tappable(root.find { v -> v is TextView && v.isShown && v.text.toString() == "구매내역" }!!).performClick()
            val purchases = shadowOf(app).nextStartedActivity
            assertEquals(MyMenuDetailActivity::class.java.name, purchases.component!!.className)
            assertEquals(6, purchases.getIntExtra(MyMenuDetailActivity.KEY_MENU_TYPE, -1))
            // The no-pass row opens the voucher page: its title and close button above its page.
            tappable(root.find { v -> v is TextView && v.isShown && v.text.toString() == app.getString(R.string.my_menu_profile_go_purchase_voucher) }!!).performClick()
            Robolectric.buildActivity(VoucherActivity::class.java, shadowOf(app).nextStartedActivity).setup().use { voucher ->
                val (close, pager) = listOf(R.id.titleRightBtn1, R.id.viewpager).map { id -> voucher.get().findViewById<View>(id)!! }
                val top = { view: View -> IntArray(2).also { xy -> view.getLocationOnScreen(xy) }[1] }
                assertTrue(awaitTexts(voucher.get()).contains("이용권 프로모션") && close.isShown && pager.height > 0 && top(close) + close.height <= top(pager))
            }
            // The settings button of the profile.
            root.find { v -> v.isShown && v.contentDescription == app.getString(R.string.settings_title) }!!.performClick()
            assertEquals(SettingsActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
            // The profile's change arrow opens the profiles' page under its title.
            tappable(root.find { v -> v.isShown && v.contentDescription == app.getString(R.string.my_menu_profile_change) }!!).performClick()
            Robolectric.buildActivity(WebActivity::class.java, shadowOf(app).nextStartedActivity).setup().use { page -> assertTrue(awaitTexts(page.get()).contains("프로필 전환")) }
            // 시청내역 pushes the watch history over the tab: it paints its own ground over the My page, and a tap where 구매내역 showed stays on it.
            val purchasesRow = tappable(root.find { v -> v is TextView && v.isShown && v.text.toString() == "구매내역" }!!)
            tappable(root.find { v -> v is TextView && v.isShown && v.text.toString() == "시청내역" }!!).performClick()
            val history = MyTeamSettingActivityTest.await { it.get().backStackFragments.filterIsInstance<UseHistoryWebViewFragment>().firstOrNull()?.view?.takeIf { v -> v.height > 0 } }!!
            val xy = IntArray(2).also { p -> purchasesRow.getLocationInWindow(p) }
            val (x, y) = xy[0] + purchasesRow.width / 2f to xy[1] + purchasesRow.height / 2f
            root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0))
            root.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0))
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue((history.background as? ColorDrawable)?.alpha == 255 && shadowOf(app).nextStartedActivity == null)
            // Its title bar names it, and its back returns to the My tab.
            val back = history.findViewById<View>(R.id.titleLeftBtn0)!!
            assertTrue("시청 내역" in awaitTexts(it.get(), "시청 내역") && back.isShown && back.performClick() && MyTeamSettingActivityTest.await {
                it.get().backStackFragments.none { f -> f is UseHistoryWebViewFragment } && it.get().findViewById<BottomNavigationView>(R.id.nav_view)!!.selectedItemId == R.id.navigation_my } == true)
            // The tab lists the four liked lists; a row pushes its page over the tab: its title in its bar, on its own ground, and its back returns to the My tab.
            (root.find { v -> v is RecyclerView && v.isShown } as RecyclerView).run { scrollToPosition(adapter!!.itemCount - 1) }
            val likedRows = listOf("구독한 프로그램", "구독한 영화", "찜한 에디터 픽", "찜한 채널")
            assertTrue(awaitTexts(it.get(), *likedRows.toTypedArray()).containsAll(likedRows))
            tappable(root.find { v -> v is TextView && v.isShown && v.text.toString() == "구독한 프로그램" }!!).performClick()
            val liked = MyTeamSettingActivityTest.await { it.get().backStackFragments.filterIsInstance<WebViewFragment>().firstOrNull()?.view?.takeIf { v -> v.height > 0 } }!!
            assertTrue("구독한 프로그램" in visibleTexts(liked) && (liked.background as? ColorDrawable)?.alpha == 255 && liked.findViewById<View>(R.id.left_button)!!.performClick() &&
                    MyTeamSettingActivityTest.await { it.get().backStackFragments.none { f -> f is WebViewFragment } && it.get().findViewById<BottomNavigationView>(R.id.nav_view)!!.selectedItemId == R.id.navigation_my } == true)
        }
    }
}
