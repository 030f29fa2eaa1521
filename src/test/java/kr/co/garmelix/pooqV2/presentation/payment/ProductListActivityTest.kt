package kr.co.garmelix.pooqV2.presentation.payment

import android.os.Looper
import java.time.Duration
import androidx.appcompat.app.AlertDialog
import com.quarania.wvbusiness.definition.LoginType
import com.quarania.wvbusiness.domain.usecase.auth.SignInUserUseCase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.presentation.customview.PooqWebView
import kr.co.garmelix.pooqV2.presentation.util.MoveActivityUtils
import kr.co.garmelix.pooqV2.presentation.web.CustomJavaScriptInterface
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

/** Purchase: the product list a content's detail opens, its purchase page, and a store purchase from it, which stays unpaid. */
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

    @Test
    fun purchasePageOpensAndAStorePurchaseStaysUnpaid() {
        BackendServer.start()
        runBlocking { SignInUserUseCase().execute(LoginType.GENERAL, "guest@example.com", "guest5678", "1", "").first() }
        val app = RuntimeEnvironment.getApplication()
        // The start (IntroActivity) has run, as before any screen a person opens.
        ReflectionHelpers.setField(app, "introVisited", true)
        MoveActivityUtils.openProductList(app, "", "", "", "P_001", "E_001_1", "vod", "n")
        Robolectric.buildActivity(ProductListActivity::class.java, shadowOf(app).nextStartedActivity).setup().use {
            val webView = it.get().findViewById<PooqWebView>(R.id.web_view)!!.webView
            val page = await { shadowOf(webView).lastLoadedUrl }
            assertTrue(page, page!!.startsWith("https://m.service.example/voucher/popup_new.html") && page.contains("contentid=E_001_1"))

            // The page's purchase button calls the bridge; the store answers and nothing is bought.
            (shadowOf(webView).getJavascriptInterface("Android") as CustomJavaScriptInterface).clickGooglePurchase("subscription", "PR_BASIC")
            val message = await { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { d -> d.isShowing } }
            assertTrue(message != null)
            assertNull(shadowOf(app).nextStartedActivity)
        }
    }
}
