package kr.co.garmelix.pooqV2.presentation.web

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.quarania.wvbusiness.definition.LoginType
import com.quarania.wvbusiness.domain.usecase.auth.SignInUserUseCase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kr.co.garmelix.pooqV2.awaitTexts
import kr.co.garmelix.pooqV2.launcherHasRun
import kr.co.garmelix.pooqV2.presentation.event.EventWebViewActivity
import kr.co.garmelix.pooqV2.presentation.util.MoveActivityUtils
import kr.co.garmelix.pooqV2.presentation.web.legacy.WebActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendServer

/** Web pages' bridge: a page's script calls "Android" (the events page, a notice's page) and the page's screen acts on it. */
@RunWith(RobolectricTestRunner::class)
class QuaraniaJavascriptInterfaceTest {

    private fun webView(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { webView(view.getChildAt(it)) }
        else -> null
    }

    /** Opens the events screen as its link does and hands [script] the object its page reaches as "Android". */
    private fun onEventsPage(script: (QuaraniaJavascriptInterface, Activity) -> Unit) {
        BackendServer.start()
        launcherHasRun()
        val app = RuntimeEnvironment.getApplication()
        MoveActivityUtils.moveToEventList(app, 0)
        Robolectric.buildActivity(EventWebViewActivity::class.java, shadowOf(app).nextStartedActivity).setup().use { screen ->
            var page: WebView? = null
            // The page's fragment comes with the pager's first layout.
            repeat(50) { if (page == null) page = webView(screen.get().window.decorView) ?: null.also { awaitTexts(screen.get()) } }
            script(shadowOf(page!!).getJavascriptInterface("Android") as QuaraniaJavascriptInterface, screen.get())
        }
    }

    @Test
    fun closePopupClosesThePage() = onEventsPage { bridge, screen ->
        bridge.ClosePopup("ClosePopup")
        awaitTexts(screen)
        assertTrue(screen.isFinishing)
        assertEquals(1002, shadowOf(screen).resultCode)
    }

    @Test
    fun closeActionsKeepOrReloadThePage() = onEventsPage { bridge, screen ->
        // Only the "ClosePopup" action closes; close-and-reload tells the caller to reload.
        bridge.ClosePopup("other")
        awaitTexts(screen)
        assertFalse(screen.isFinishing)
        bridge.ClosePopupAndReload()
        awaitTexts(screen)
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
    }

    @Test
    fun clientInfoCarriesTheSignedInUsersUno() {
        BackendServer.start()
        runBlocking { SignInUserUseCase().execute(LoginType.GENERAL, "viewer@example.com", "viewer1234", "1", "").first() }
        onEventsPage { bridge, _ ->
            assertEquals("10001", JSONObject(bridge.getClientInfo()).getString("uno"))
        }
    }

    /** The pages that WebActivity opens (a notice's here) reach the app as CustomJavaScriptInterface; their close call closes the screen. */
    @Test
    fun webCloseClosesTheWebScreen() {
        BackendServer.start()
        launcherHasRun()
        val app = RuntimeEnvironment.getApplication()
        MoveActivityUtils.openNotice(app, "N_003")
        Robolectric.buildActivity(WebActivity::class.java, shadowOf(app).nextStartedActivity).setup().use { screen ->
            val bridge = shadowOf(webView(screen.get().window.decorView)!!).getJavascriptInterface("Android") as CustomJavaScriptInterface
            bridge.WebClose()
            awaitTexts(screen.get())
            assertTrue(screen.get().isFinishing)
        }
    }
}
