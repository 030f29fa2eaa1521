package kr.co.garmelix.pooqV2.presentation.web

import android.webkit.WebView
import com.datadog.android.webview.WebViewTracking
import com.quarania.wvbusiness.definition.DatadogConstants

/**
 * Lets Datadog RUM follow the pages a web view shows, for the same hosts whose API requests are
 * traced. A null web view is ignored.
 */
fun trackWebViewInDatadog(webView: WebView?) {
    if (webView == null) return
    WebViewTracking.enable(webView, DatadogConstants.TRACED_HOSTS)
}
