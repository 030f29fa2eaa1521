package kr.co.garmelix.pooqV2.presentation.payment

import android.os.Looper
import android.view.View
import android.widget.TextView
import java.time.Duration
import androidx.appcompat.app.AlertDialog
import com.quarania.wvbusiness.definition.LoginType
import com.quarania.wvbusiness.domain.usecase.auth.SignInUserUseCase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.boxInWindow
import kr.co.garmelix.pooqV2.presentation.PooqApplication
import kr.co.garmelix.pooqV2.presentation.customview.PooqWebView
import kr.co.garmelix.pooqV2.presentation.util.MoveActivityUtils
import kr.co.garmelix.pooqV2.shownView
import kr.co.garmelix.pooqV2.presentation.web.CustomJavaScriptInterface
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
import org.robolectric.util.ReflectionHelpers
import standin.backend.BackendServer
import standin.backend.Purchases

/** Purchase: the product list a content's detail opens, its purchase page, and a store purchase from it, which reaches the billing step and stays unpaid. */
@RunWith(RobolectricTestRunner::class)
class ProductListActivityTest {

    private fun <T> await(found: () -> T?): T? {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            found()?.let { return it }
            Thread.sleep(50)
        }
        return null
    }

    /** Signs in, opens the product list of an episode and buys the basic pass from its page: the message the buyer gets; nothing is bought. */
    private fun buyBasicPassAs(id: String, password: String): String {
        BackendServer.start()
        runBlocking { SignInUserUseCase().execute(LoginType.GENERAL, id, password, "1", "").first() }
        val app = RuntimeEnvironment.getApplication()
        // The start (IntroActivity) has run, as before any screen a person opens.
        ReflectionHelpers.setField(app, "introVisited", true)
        MoveActivityUtils.openProductList(app, "", "", "P_001", "", "E_001_1", "vod", "n")
        Robolectric.buildActivity(ProductListActivity::class.java, shadowOf(app).nextStartedActivity).setup().use {
            val webView = it.get().findViewById<PooqWebView>(R.id.web_view)!!.webView
            val page = await { shadowOf(webView).lastLoadedUrl }
            assertTrue(page, page!!.startsWith("https://m.service.example/voucher/popup_new.html") && page.contains("contentid=E_001_1") && page.contains("programid=P_001"))

            // The page's purchase button calls the bridge.
            (shadowOf(webView).getJavascriptInterface("Android") as CustomJavaScriptInterface).clickGooglePurchase("subscription", "PR_BASIC")
            val message = await { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { d -> d.isShowing } }
            assertNull(shadowOf(app).nextStartedActivity)
            // The page stands under its title bar, with no tab row, and fills the screen below it; the bar's close closes it.
            val screen = it.get().window.decorView
            val box = it.get().findViewById<View>(R.id.viewpager)!!.boxInWindow()
            shownView(screen, View::class.java) { v -> v.id == R.id.titleRightBtn1 }?.performClick()
            shadowOf(Looper.getMainLooper()).idle() // the click's debounce lets the next click through
            assertEquals(listOf("구매", null, screen.height, true), listOf(shownView(screen, TextView::class.java) { v -> v.id == R.id.titleTxt }?.text?.toString(),
                    shownView(screen, View::class.java) { v -> v.id == R.id.tab }, box.bottom, it.get().isFinishing))
            return message!!.findViewById<TextView>(android.R.id.message)!!.text.toString()
        }
    }

    @Test
    fun aStorePurchaseReachesTheBillingStepAndStaysUnpaid() {
        // The stand-in lets the guest buy the pass; the billing step asks the store, which isn't there.
        val app = RuntimeEnvironment.getApplication() as PooqApplication
        assertEquals(app.getString(R.string.billing_error_common_msg), buyBasicPassAs("guest@example.com", "guest5678"))
        assertEquals(R.string.billing_error_common_msg, app.billingLifeCycle.getMessageEvent().value)
    }

    @Test
    fun aPassInUseIsNotSoldAgain() = Purchases.whileHolding("viewer@example.com", "PR_BASIC") {
        assertEquals("이미 이용 중인 상품입니다.", buyBasicPassAs("viewer@example.com", "viewer1234"))
    }
}
