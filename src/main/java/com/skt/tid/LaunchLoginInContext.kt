/*
 * Builds the login authorize URL on the given coroutine context. It then either hands the URL to
 * another app through an app-to-app scheme or opens it in the library's custom tab. Any exception
 * from the app-to-app launch falls through to the custom tab.
 */
package com.skt.tid

import android.content.Context
import com.skt.tid.constants.AuthorizeConstants
import com.skt.tid.network.AuthRepository
import com.skt.tid.network.request.LoginRequestData
import com.skt.tid.utils.Debug
import com.skt.tid.utils.extension.launchAppToApp
import com.skt.tid.view.AuthFailResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

suspend fun CoroutineScope.launchLoginInContext(coroutineContext: CoroutineContext, context: Context, authLib: TidAuthLib, loginRequestData: LoginRequestData, display: AuthorizeConstants.DISPLAY, scopes: Set<String>?, additionalParams: Map<String, Any?>?, tidAuthCallback: AuthCallback, appToApp: Boolean, failResult: AuthFailResult) {
    withContext(coroutineContext) {
        val url =
            AuthRepository().getAuthorizeLoginUrl(context, authLib.clientId, loginRequestData, display, scopes, additionalParams, tidAuthCallback)
        Debug.d("Login URL : $url")
        if (appToApp) {
            try {
                // The authorize URL is nested in the scheme with "authorize?" swapped for
                // "provider?"; for example, .../authorize?client_id=x becomes
                // .../provider?client_id=x.
                val replaced = "sso.provider://login.example/app2app?url=${url.replace("authorize?", "provider?")}"
                context.launchAppToApp(scheme = replaced, failResult = failResult, true)
                // After a launch without an exception, the job is finished and the custom tab is
                // skipped.
                authLib.finishJob()
                return@withContext
            } catch (e: Exception) {
                // fall back to the custom tab below
            }
        }
        authLib.loadTidCustomTab(context, url)
    }
}
