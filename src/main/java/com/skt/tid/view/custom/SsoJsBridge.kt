/*
 * Bridge listener for popup scripts that ignores plain events. It forwards each task event's task
 * type and payload to TidAuthWebView.handleSubWebView.
 */
package com.skt.tid.view.custom

import com.skt.tid.view.webview.BridgeEventType
import com.skt.tid.view.webview.WebViewBridgeListener

internal class SsoJsBridge(
    val webView: TidAuthWebView
) : WebViewBridgeListener {

    override fun onEvent(type: BridgeEventType, s: String?) {
    }

    override fun onTaskEvent(type: BridgeEventType, taskType: String, s: String?) {
        webView.handleSubWebView(webView.context, taskType, s)
    }
}
