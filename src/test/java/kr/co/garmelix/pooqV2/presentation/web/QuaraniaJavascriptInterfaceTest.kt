package kr.co.garmelix.pooqV2.presentation.web

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import kr.co.garmelix.pooqV2.awaitTexts
import kr.co.garmelix.pooqV2.launcherHasRun
import kr.co.garmelix.pooqV2.presentation.event.EventWebViewActivity
import kr.co.garmelix.pooqV2.presentation.util.MoveActivityUtils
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

/** Web pages' bridge: the events page's script calls "Android" and the page's screen acts on it. */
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
}
