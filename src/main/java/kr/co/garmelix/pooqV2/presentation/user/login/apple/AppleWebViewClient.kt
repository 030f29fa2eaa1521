package kr.co.garmelix.pooqV2.presentation.user.login.apple

import android.graphics.Bitmap
import android.webkit.WebView
import android.webkit.WebViewClient

import kr.co.garmelix.pooqV2.data.datasource.remote.sns.apple.AppleMgr

/**
 * Stand-in for the Sign in with Apple page client (the service can't be had here): as soon as a
 * page starts, it closes AppleMgr's dialog and reports the login as cancelled.
 */
class AppleWebViewClient(private val appleMgr: AppleMgr) : WebViewClient() {
    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        appleMgr.appleDialog.dismiss()
        (view as? AppleWebView)?.cancelLogin()
    }
}
