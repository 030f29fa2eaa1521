/*
 * Shows a login page inside a full-screen Dialog that hosts one AppleWebView created with the
 * manager. openLoginDialog wires the page client, which is handed this manager, and the listener
 * before loading AppleLoginConfig.AUTH_URL and showing the dialog. loadUrl lets others steer that
 * same web view. destroy detaches the bridge and destroys the view, so the manager cannot host a
 * page again afterwards.
 */
package kr.co.garmelix.pooqV2.data.datasource.remote.sns.apple

import android.app.Dialog
import android.content.Context
import android.view.ViewGroup
import android.view.WindowManager

import kr.co.garmelix.pooqV2.data.datasource.remote.sns.OnLogInServiceListener
import kr.co.garmelix.pooqV2.presentation.user.login.apple.AppleLoginConfig
import kr.co.garmelix.pooqV2.presentation.user.login.apple.AppleWebView
import kr.co.garmelix.pooqV2.presentation.user.login.apple.AppleWebViewClient
import kr.co.garmelix.pooqV2.utils.DebugLogger

class AppleMgr(context: Context) {
    private val TAG = DebugLogger.truncateTag("AppleMgr")
    /**
     * Created once per manager, so every openLoginDialog and loadUrl call reuses this one view.
     */
    private val webView = AppleWebView(context)
    val appleDialog = Dialog(context)
    /**
     * The bridge is removed before WebView.destroy, because the destroyed view can no longer be
     * called.
     */
    fun destroy(){
        webView.removeAppleBridge()
        webView.destroy()
    }
    fun loadUrl(url: String){
        webView.loadUrl(url)
    }
    /**
     * The client and listener are set before the page loads, so the first page events already
     * reach them.
     */
    fun openLoginDialog(onLogInServiceListener: OnLogInServiceListener){
        webView.webViewClient = AppleWebViewClient(this)
        webView.setAppleListener(onLogInServiceListener)
        webView.loadUrl(AppleLoginConfig.AUTH_URL)
        appleDialog.setContentView(webView)
        // Copying the current attributes keeps the dialog's other window settings and replaces
        // only width and height. If window is null the resize is skipped, but the dialog is still
        // shown.
        appleDialog.window?.let { window ->
            val params = WindowManager.LayoutParams()
            params.copyFrom(appleDialog.window?.attributes)
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
            window.attributes = params
        }
        appleDialog.show()
    }
}
