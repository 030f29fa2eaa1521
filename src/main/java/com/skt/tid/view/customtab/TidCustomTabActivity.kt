/*
 * Opens the auth URL in a custom tab and turns the return from the browser into a result for
 * TidAuthLib's customTabInterfaceResult. CustomTabManager.createAuthIntent starts it with the
 * browser intent, the URL and a fallback, and onCreate reads these from saved state or from the
 * extras. The first onResume validates the URL, starts the browser intent and sets authState to
 * STARTED. A later onResume, after the user comes back or a redirect arrives through onNewIntent,
 * reports either a close event or the parsed login result, then sets FINISHED and finishes.
 * onSaveInstanceState writes the same keys, so a recreated activity does not relaunch the browser.
 */
package com.skt.tid.view.customtab

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.skt.tid.TidAuthLib
import com.skt.tid.TidRedirectParcelable
import com.skt.tid.exception.TidInvalidUrlException
import com.skt.tid.network.builder.AuthorizeRequestBuilder
import com.skt.tid.network.response.ErrorResponse
import com.skt.tid.utils.Debug
import com.skt.tid.utils.Utils
import com.skt.tid.utils.extension.toQueryParameters
import com.skt.tid.view.vo.WebProcessResult
import com.skt.tid.view.webview.BridgeEventType

class TidCustomTabActivity : AppCompatActivity() {
    private var authIntent: Intent? = null
    /**
     * Drives onResume: NOT_STARTED launches the browser, and any other value handles the return.
     */
    private var authState = AuthState.NOT_STARTED
    private var loadUrl: String? = null
    private var authFallback: TidRedirectParcelable? = null

    companion object {
        const val NO_RESULT = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state takes precedence over the launch extras, so after recreation authState comes
        // back as STARTED.
        val state = savedInstanceState ?: intent.extras
        if (state == null) {
            Debug.d("TidCustomTabActivity", "state is null")
            finish()
            return
        }

        // API 33 and above use the typed getters; older versions use the untyped ones with safe
        // casts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            authIntent = state.getParcelable("INTENT_AUTH", Intent::class.java)
            authState = state.getSerializable("INTENT_AUTH_STARTED", AuthState::class.java) ?: AuthState.NOT_STARTED
            val callback = state["INTENT_CALLBACK"]
            Debug.d("TidCustomTabActivity", "fallback ($callback)")
            authFallback = state.getSerializable("INTENT_CALLBACK", TidRedirectParcelable::class.java)
        }
        // Android 12 and below
        else {
            authIntent = state.getParcelable("INTENT_AUTH")
            // A missing or mismatched value falls back to NOT_STARTED, which would launch the
            // browser again.
            authState = state.getSerializable("INTENT_AUTH_STARTED") as? AuthState ?: AuthState.NOT_STARTED
            authFallback = state.getSerializable("INTENT_CALLBACK") as? TidRedirectParcelable
        }
        loadUrl = state.getString("INTENT_LOAD_URL")
    }

    override fun onDestroy() {
        super.onDestroy()
        Debug.d("onDestroy mAuthState:$authState")
        // Reports a close when the activity is destroyed before onResume reached FINISHED and no
        // redirect URI arrived.
        if (intent.data == null && authState != AuthState.FINISHED) {
            TidAuthLib.getInstance(this).customTabInterfaceResult?.onResult(WebProcessResult(BridgeEventType.WEBVIEW_MAIN_CLOSE))
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the intent lets the next onResume read the redirect URI from intent.data
        // instead of the original launch intent.
        setIntent(intent)
    }

    /**
     * Turns the redirect URI into query parameters for APPVIEW_MAIN_LOGIN_RESULT; without a URI,
     * the fallback reports an invalid login URL instead.
     */
    private fun deliverAuthResult() {
        val intent = intent
        val resultUri = intent.data
        Debug.d("TidCustomTabActivity", "resultUri:$resultUri")
        if (resultUri != null) {
            val code = resultUri.getQueryParameter("code")
            Debug.d("TidCustomTabActivity", "code:$code")
            var resultStr = resultUri.toString()
            // With more than one '?', keep only what follows the first one
            if (Utils.countOccurrences(resultStr, '?') > 1) {
                val index = resultStr.indexOf("?")
                resultStr = resultStr.substring(index + 1)
            }
            TidAuthLib.getInstance(this).customTabInterfaceResult?.onResult(WebProcessResult(BridgeEventType.APPVIEW_MAIN_LOGIN_RESULT, resultStr.toQueryParameters()))
        } else {
            authFallback?.reportInvalidLoginUrl(this, TidInvalidUrlException(""))
        }
    }

    override fun onResume() {
        super.onResume()
        Debug.d("TidCustomTabActivity", "onResume getIntent:${intent.data}, mAuthState:$authState")
        try {
            // The URL is validated before launching, so an invalid one goes to the catch and
            // reaches the fallback without opening a browser.
            if (authState == AuthState.NOT_STARTED) {
                val intent = authIntent
                if (!Utils.isValidWebUrl(loadUrl)) {
                    throw TidInvalidUrlException(loadUrl ?: "")
                }
                startActivity(intent)
                authState = AuthState.STARTED
                // Returns before FINISHED, so the activity stays alive to receive the redirect or
                // the user's return.
                return
            }

            // If you don't come back as intended, return the WEBVIEW_MAIN_CLOSE event.
            if (intent.data == null) {
                TidAuthLib.getInstance(this).customTabInterfaceResult?.onResult(WebProcessResult(BridgeEventType.WEBVIEW_MAIN_CLOSE))
            } else {
                // Check user cancel
                val error = Uri.parse(intent.data.toString()).getQueryParameter("error")
                val errorCode = ErrorResponse.Code.USER_CANCEL
                // The error parameter is compared with USER_CANCEL's code as text; a cancel is
                // reported as a close, not as a login result.
                if (error == errorCode.code.toString()) {
                    TidAuthLib.getInstance(this).customTabInterfaceResult?.onResult(WebProcessResult(BridgeEventType.WEBVIEW_MAIN_CLOSE))
                } else {
                    // If you come back as intended, deliver the login result.
                    deliverAuthResult()
                }
            }
        } catch (e: Exception) {
            // Invalid URLs go straight to the fallback. Other failures, such as startActivity
            // throwing, are logged with memory info and retried in the library web view when a URL
            // exists.
            if (e is TidInvalidUrlException) {
                authFallback?.reportInvalidLoginUrl(this, e)
            } else {
                // Without a fallback, nothing is logged or retried.
                authFallback?.let {
                    val loadUrl = loadUrl
                    val tidAuthLib = TidAuthLib.getInstance(this@TidCustomTabActivity)
                    val builder = AuthorizeRequestBuilder(tidAuthLib._clientId)
                    builder.addedExceptionParams(Utils.getMemoryInfo(this@TidCustomTabActivity))
                    tidAuthLib.insertErrorLog(
                        this@TidCustomTabActivity,
                        e,
                        builder,
                        ErrorResponse.Code.ERROR_LOAD_CUSTOM_TAB.errorResponse,
                        loadUrl ?: ""
                    )
                    loadUrl?.apply {
                        TidAuthLib.getInstance(this@TidCustomTabActivity).loadTidWebView(
                            context = this@TidCustomTabActivity,
                            loadUrl = this
                        )
                    } ?: run {
                        // Reached only when loadUrl is null, because apply returns its non-null
                        // receiver.
                        authFallback?.reportInvalidLoginUrl(this, e)
                    }
                }
            }
        }
        // Every path except the first launch ends here, so onDestroy does not report a second
        // close.
        authState = AuthState.FINISHED
        finish()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Uses the same keys as the launch extras, so onCreate reads both sources the same way.
        outState.putParcelable("INTENT_AUTH", authIntent)
        outState.putString("INTENT_LOAD_URL", loadUrl)
        outState.putSerializable("INTENT_AUTH_STARTED", authState)
        outState.putSerializable("INTENT_CALLBACK", authFallback)
    }
}
