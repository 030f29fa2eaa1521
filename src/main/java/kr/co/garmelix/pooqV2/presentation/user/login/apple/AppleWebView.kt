package kr.co.garmelix.pooqV2.presentation.user.login.apple

import android.content.Context
import android.webkit.WebView

import kr.co.garmelix.pooqV2.data.datasource.remote.sns.OnLogInServiceListener

/**
 * Stand-in for the Sign in with Apple web view (the service can't be had here): it holds the
 * listener that AppleMgr hands it and never signs anybody in; a login it shows ends as cancelled.
 */
class AppleWebView(context: Context) : WebView(context) {
    private var appleListener: OnLogInServiceListener? = null

    fun setAppleListener(listener: OnLogInServiceListener?) {
        appleListener = listener
    }

    fun removeAppleBridge() {
        appleListener = null
    }

    fun cancelLogin() {
        appleListener?.onCancel()
    }
}
