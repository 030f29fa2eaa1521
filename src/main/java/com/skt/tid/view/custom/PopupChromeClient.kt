/*
 * Opens page popups in a second WebView shown full screen in a Dialog, and destroys it when the
 * page closes the window or the dialog is dismissed. The sub view and dialog live on
 * TidAuthWebView's mSubWebView and dialog fields, shared between open and close. Popup scripts
 * reach SsoJsBridge through the "AndroidAppSSO" interface.
 */
package com.skt.tid.view.custom

import android.app.Dialog
import android.content.DialogInterface
import android.os.Message
import android.view.WindowManager
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import com.skt.tid.view.webview.JsBridgeWrapper

internal class PopupChromeClient(
    private val webView: TidAuthWebView
) : WebChromeClient() {

    /**
     * Dismisses the dialog, destroys the closed view and clears the shared field before telling
     * the listener.
     */
    override fun onCloseWindow(view: WebView?) {
        super.onCloseWindow(view)
        webView.dialog?.dismiss()
        view?.destroy()
        webView.mSubWebView = null

        webView.urlLoadInterface?.onCloseWindow()
    }

    override fun onCreateWindow(view: WebView, isDialog: Boolean, isUserGesture: Boolean, message: Message?): Boolean {
        webView.mSubWebView = WebView(webView.context)

        // JavaScript and multi-window support let the popup open windows itself. With no cache,
        // each load goes to the network.
        webView.mSubWebView?.settings?.run {
            // Enable Javascript
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = true

            // Set popup
            setSupportMultipleWindows(true)
            setCacheMode(WebSettings.LOAD_NO_CACHE)
        }

        webView.dialog = Dialog(webView.context).apply {
            setContentView(webView.mSubWebView!!)
            // Set view size
            val params = window?.attributes?.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.MATCH_PARENT
            }
            window?.attributes = params
        }

        webView.mSubWebView?.webChromeClient = SubWebChromeClient(webView)
        webView.mSubWebView?.webViewClient = PlainWebViewClient()
        webView.mSubWebView?.addJavascriptInterface(JsBridgeWrapper(SsoJsBridge(webView)), "AndroidAppSSO")
        // Any dismiss, whether by back key or by onCloseWindow, destroys the sub view here.
        webView.dialog?.setOnDismissListener { destroySubWebView(webView, it) }
        webView.dialog?.show()

        // WebView Transport
        val transport = message?.obj as WebView.WebViewTransport
        transport.webView = webView.mSubWebView
        message.sendToTarget()
        return true
    }

    companion object {
        private fun destroySubWebView(webView: TidAuthWebView, dialog: DialogInterface) {
            webView.mSubWebView?.destroy()
        }
    }
}
