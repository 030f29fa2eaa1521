/*
 * Steers page loads in TidAuthWebView. Non-web schemes go to handleScheme. Web URLs are recorded
 * as currentUrl and start a timeout that stops loading and reports "no_connection". Page finish,
 * load errors and HTTP errors clear that timer. Errors on the recorded URL go to urlLoadInterface
 * or serverErrorListener.
 */
package com.skt.tid.view.custom

import android.os.Handler
import android.os.Looper
import android.webkit.URLUtil
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.skt.tid.network.ServerConnection

internal class TidWebViewClient(
    val webView: TidAuthWebView
) : WebViewClient() {

    /**
     * Uses a main-looper handler, so the timeout runs on the UI thread, where WebView calls
     * belong.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var pendingTimeout: Runnable? = null

    @Synchronized
    private fun scheduleTimeout(view: WebView) {
        // Only one timer waits at a time, so a further navigation keeps the first deadline.
        if (pendingTimeout != null) return

        val runnable = Runnable {
            reportNoConnection(view, webView)
        }
        pendingTimeout = runnable
        // postDelayed reads ServerConnection.timeout as milliseconds.
        handler.postDelayed(runnable, ServerConnection.timeout)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)

        // 페이지 로드 완료 시 타임아웃 타이머 제거
        pendingTimeout?.let {
            handler.removeCallbacks(it)
            pendingTimeout = null
        }
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)

        // 에러 발생 시 타임아웃 타이머 제거
        pendingTimeout?.let {
            handler.removeCallbacks(it)
            pendingTimeout = null
        }

        // Only the recorded URL counts, so failing subresources are ignored. The error type then
        // depends on isConnected.
        if (webView.currentUrl == request?.url.toString()) {
            val errorType = if (webView.isConnected()) {
                "no_response"
            } else {
                "no_connection"
            }
            webView.urlLoadInterface?.onNetworkError(errorType)
        }
    }

    // HTTP 에러 응답 처리
    override fun onReceivedHttpError(
        view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?
    ) {
        super.onReceivedHttpError(view, request, errorResponse)

        // 에러 발생 시 타임아웃 타이머 제거
        pendingTimeout?.let {
            handler.removeCallbacks(it)
            pendingTimeout = null
        }

        val statusCode = errorResponse?.statusCode

        // 5xx, 4xx 번대 common response 처리
        if (statusCode in 400..599 && webView.currentUrl == request?.url.toString()) {
            webView.serverErrorListener?.onServerError(statusCode)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        // This overload lets WebView load every URL, with no scheme handling or timeout.
        return false
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        view?.let {
            val url = request?.url.toString()

            // 네트워크 프로토콜 얻기 (http:// / https://)
            val isNetworkScheme = URLUtil.isNetworkUrl(url)
            // Returning true keeps WebView from loading the custom scheme itself.
            if (!isNetworkScheme) {
                webView.handleScheme(url)
                return true
            }
            scheduleTimeout(view)
            webView.currentUrl = url
        }

        return super.shouldOverrideUrlLoading(view, request)
    }

    companion object {
        private fun reportNoConnection(view: WebView, webView: TidAuthWebView) {
            view.stopLoading()
            webView.urlLoadInterface?.onNetworkError("no_connection")
        }
    }
}
