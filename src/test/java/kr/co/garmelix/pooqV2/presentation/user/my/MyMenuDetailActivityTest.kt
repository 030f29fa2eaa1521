package kr.co.garmelix.pooqV2.presentation.user.my

import android.os.Looper
import android.view.View
import androidx.activity.ComponentActivity
import com.google.android.material.tabs.TabLayout
import com.quarania.wvbusiness.definition.LoginType
import com.quarania.wvbusiness.domain.usecase.auth.SignInUserUseCase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.awaitTexts
import kr.co.garmelix.pooqV2.presentation.util.MoveActivityUtils
import kr.co.garmelix.pooqV2.presentation.web.ItemWebUrl
import kr.co.garmelix.pooqV2.presentation.web.WebViewFragment
import kr.co.garmelix.pooqV2.presentation.web.legacy.WebActivity
import kr.co.garmelix.pooqV2.utils.DeepLinkHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import standin.backend.BackendServer

/** My menu: the purchase history, as the my-menu links open it, its title and back button, its tabs and the signed-in user's purchase page; the watch history's tabs. */
@RunWith(RobolectricTestRunner::class)
class MyMenuDetailActivityTest {

    @Test
    fun purchaseHistoryShowsItsTabsAndThePurchasePage() {
        BackendServer.start()
        runBlocking { SignInUserUseCase().execute(LoginType.GENERAL, "viewer@example.com", "viewer1234", "1", "").first() }
        val app = RuntimeEnvironment.getApplication()
        // The start (IntroActivity) has run, as before any screen a person opens.
        ReflectionHelpers.setField(app, "introVisited", true)
        MoveActivityUtils.moveToMyMenuDetail(app, 6, 0)
        Robolectric.buildActivity(MyMenuDetailActivity::class.java, shadowOf(app).nextStartedActivity).setup().use {
            shadowOf(Looper.getMainLooper()).idle()
            val history = it.get().supportFragmentManager.findFragmentByTag("PurchaseContentsFragment") as PurchaseContentsFragment
            val tabs = history.requireView().findViewById<TabLayout>(R.id.tabLayout)!!
            assertEquals(listOf("개별 콘텐츠", "패키지 상품"), (0 until tabs.tabCount).map { i -> tabs.getTabAt(i)!!.text.toString() })
            val page = history.childFragmentManager.fragments.filterIsInstance<WebViewFragment>().first()
            assertTrue((page.arguments?.getSerializable("ItemWebUrl") as ItemWebUrl).url!!.contains("/mypooq/voucher_list_singular.html"))
            // Its title bar names the page, and its back button closes it.
            assertTrue(awaitTexts(it.get()).contains(app.getString(R.string.title_my_purchase)))
            it.get().findViewById<View>(R.id.titleLeftBtn0)!!.performClick()
            assertTrue(it.get().isFinishing)
        }
        // The watch history (the My tab's 시청내역): its series and movie tabs show above their pages.
        MoveActivityUtils.moveToMyMenuDetail(app, 0, 0)
        Robolectric.buildActivity(MyMenuDetailActivity::class.java, shadowOf(app).nextStartedActivity).setup().use {
            shadowOf(Looper.getMainLooper()).idle()
            val tabs = it.get().findViewById<TabLayout>(R.id.tabLayout)!!
            assertEquals(listOf("시리즈", "영화"), (0 until tabs.tabCount).map { i -> tabs.getTabAt(i)!! }.filter { tab -> tab.view.height > 0 }.map { tab -> tab.text.toString() })
        }
    }

    /** The coupon link (captvpooq://voucher/regist) opens the coupon registration page, not the coins; the coin subscription link (mypooq/subscription_coin) its page; the profile edit link (member/profile_edit) its titled page. */
    @Test
    fun couponLinkOpensTheCouponPage() {
        BackendServer.start()
        val app = RuntimeEnvironment.getApplication()
        ReflectionHelpers.setField(app, "introVisited", true)
        DeepLinkHandler.handleCaptvpooqUrl(Robolectric.buildActivity(ComponentActivity::class.java).setup().get(), "captvpooq://voucher/regist", false)
        val home = shadowOf(app).nextStartedActivity
        // As home starts a screen that a link names.
        MoveActivityUtils.startActivityByClassName(app, home.getStringExtra("className"), home.getBundleExtra("args"))
        Robolectric.buildActivity(MyMenuDetailActivity::class.java, shadowOf(app).nextStartedActivity).setup().use {
            shadowOf(Looper.getMainLooper()).idle()
            val page = it.get().supportFragmentManager.findFragmentByTag("WebViewFragment")!!
            val url = (page.arguments?.getSerializable("ItemWebUrl") as ItemWebUrl).url!!
            assertTrue(url, url.contains("/mypooq/coupon.html"))
            // Under its titled bar the page shows no second bar (뒤로, 닫기).
            val texts = awaitTexts(it.get(), "코인·쿠폰")
            assertTrue(texts.toString(), "코인·쿠폰" in texts && "닫기" !in texts)
        }
        // The coin subscription link opens the coin page, not the tickets.
        DeepLinkHandler.handleCaptvpooqUrl(Robolectric.buildActivity(ComponentActivity::class.java).setup().get(), "captvpooq://mypooq/subscription_coin", false)
        Robolectric.buildActivity(MyMenuDetailActivity::class.java, shadowOf(app).nextStartedActivity).setup().use {
            shadowOf(Looper.getMainLooper()).idle()
            val page = it.get().supportFragmentManager.findFragmentByTag("WebViewFragment")!!
            val url = (page.arguments?.getSerializable("ItemWebUrl") as ItemWebUrl).url!!
            assertTrue(url, url.contains("/mypooq/subscription_coin.html"))
        }
        // The profile edit link opens the profile's edit page under its title.
        DeepLinkHandler.handleCaptvpooqUrl(Robolectric.buildActivity(ComponentActivity::class.java).setup().get(), "captvpooq://member/profile_edit?profileid=1", false)
        Robolectric.buildActivity(WebActivity::class.java, shadowOf(app).nextStartedActivity).setup().use { assertTrue(awaitTexts(it.get()).contains("프로필 편집")) }
    }
}
