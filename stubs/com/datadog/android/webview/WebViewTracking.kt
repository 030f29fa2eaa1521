// Stand-in for Datadog WebView tracking (dd-sdk-android-webview), which the registry does not serve
// at the 2.x version of the other Datadog modules. It keeps, for each web view it is enabled on, the
// hosts whose pages are followed.
package com.datadog.android.webview

import android.webkit.WebView
import java.util.WeakHashMap

object WebViewTracking {
    private val trackedHosts = WeakHashMap<WebView, List<String>>()

    @JvmStatic
    fun enable(webView: WebView, allowedHosts: List<String>) {
        synchronized(trackedHosts) {
            trackedHosts[webView] = allowedHosts.toList()
        }
    }

    @JvmStatic
    fun disable(webView: WebView) {
        synchronized(trackedHosts) {
            trackedHosts.remove(webView)
        }
    }

    @JvmStatic
    fun isTracked(webView: WebView, host: String): Boolean = synchronized(trackedHosts) {
        trackedHosts[webView]?.contains(host) ?: false
    }
}
