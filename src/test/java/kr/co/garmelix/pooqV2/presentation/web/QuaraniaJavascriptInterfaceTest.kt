package kr.co.garmelix.pooqV2.presentation.web

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import kr.co.garmelix.pooqV2.awaitTexts
import kr.co.garmelix.pooqV2.presentation.event.EventWebViewActivity
import kr.co.garmelix.pooqV2.presentation.util.MoveActivityUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendServer

/** Web pages' bridge: the events page's script calls "Android".ClosePopup and the page's screen closes with its result. */
@RunWith(RobolectricTestRunner::class)
class QuaraniaJavascriptInterfaceTest {

    private fun webView(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { webView(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun closePopupClosesThePage() {
        BackendServer.start()
        val app = RuntimeEnvironment.getApplication()
        MoveActivityUtils.moveToEventList(app, 0)
        Robolectric.buildActivity(EventWebViewActivity::class.java, shadowOf(app).nextStartedActivity).setup().use { screen ->
            var page: WebView? = null
            // The page's fragment comes with the pager's first layout.
            repeat(50) { if (page == null) page = webView(screen.get().window.decorView) ?: null.also { awaitTexts(screen.get()) } }
            val bridge = shadowOf(page!!).getJavascriptInterface("Android") as QuaraniaJavascriptInterface
            bridge.ClosePopup("ClosePopup")
            awaitTexts(screen.get())
            assertTrue(screen.get().isFinishing)
            assertEquals(1002, shadowOf(screen.get()).resultCode)
        }
    }
}
