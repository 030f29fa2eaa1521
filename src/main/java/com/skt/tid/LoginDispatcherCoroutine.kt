/*
 * Runs launchAuthorizeUrl in the supplied coroutine context and suspends the caller until the
 * authorize URL has been built and handed to the custom tab.
 */
package com.skt.tid

import android.content.Context
import com.skt.tid.network.request.LoginRequestData
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

suspend fun dispatchLogin(
    dispatchers: CoroutineContext,
    context: Context,
    tidAuthLib: TidAuthLib,
    loginData: LoginRequestData,
    scope: String,
    authListener: AuthCallback
) = withContext(dispatchers) {
    launchAuthorizeUrl(context, tidAuthLib, loginData, scope, authListener)
}
