/*
 * Chrome client for TidAuthWebView that shows page alerts and confirms as native AlertDialogs. It
 * gives new windows a bare WebView driven by SubWebViewClient. Every button or cancel settles the
 * page's JsResult, which the page's script waits on.
 */
package com.skt.tid.view.custom

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Message
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebView

internal class DialogChromeClient(
    private val webView: TidAuthWebView
) : WebChromeClient() {

    override fun onCreateWindow(
        view: WebView, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message
    ): Boolean {
        // The child view is built from the parent's context, with no settings changed here.
        val newWebView = WebView(webView.context).apply {
            webViewClient = SubWebViewClient(this@DialogChromeClient.webView)
        }
        // Passing the new view back through the message's WebViewTransport and sending the message
        // lets WebView load the popup into it. Returning true reports that a window was made.
        val transport = resultMsg.obj as WebView.WebViewTransport
        transport.webView = newWebView

        resultMsg.sendToTarget()

        return true
    }

    override fun onJsAlert(
        view: WebView?, url: String?, message: String?, result: JsResult?
    ): Boolean {
        AlertDialog.Builder(webView.context)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok) { p0, p1 ->
                onAlertPositive(result, p0, p1)
            }
            .setOnCancelListener { p0 ->
                onAlertCancel(result, p0)
            }
            .create()
            .show()

        // Returning true tells WebView the app shows the dialog itself.
        return true
    }

    override fun onJsConfirm(
        view: WebView?, url: String?, message: String?, result: JsResult?
    ): Boolean {
        AlertDialog.Builder(webView.context)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok) { p0, p1 ->
                onConfirmPositive(result, p0, p1)
            }
            .setNegativeButton(android.R.string.cancel) { p0, p1 ->
                onConfirmNegative(result, p0, p1)
            }
            .setOnCancelListener { p0 ->
                onConfirmCancel(result, p0)
            }
            .create()
            .show()

        return true
    }

    companion object {
        /**
         * The null check covers a missing JsResult. The button closes the dialog explicitly.
         */
        private fun onAlertPositive(result: JsResult?, di: DialogInterface, which: Int) {
            result?.confirm()
            di.dismiss()
        }

        private fun onConfirmPositive(result: JsResult?, di: DialogInterface, which: Int) {
            result?.confirm()
            di.dismiss()
        }

        private fun onConfirmNegative(result: JsResult?, di: DialogInterface, which: Int) {
            result?.cancel()
            di.dismiss()
        }

        /**
         * Back key or an outside touch settles the dialog as cancelled. The dialog is already
         * closing, so no dismiss is needed.
         */
        private fun onAlertCancel(result: JsResult?, di: DialogInterface) {
            result?.cancel()
        }

        private fun onConfirmCancel(result: JsResult?, di: DialogInterface) {
            result?.cancel()
        }
    }
}
