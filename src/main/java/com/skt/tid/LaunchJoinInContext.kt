/*
 * Builds the sign-up authorize URL on the given coroutine context and opens it in the library's
 * custom tab; the callback goes to the URL builder and is not invoked here.
 */
package com.skt.tid

import android.content.Context
import com.skt.tid.network.AuthRepository
import com.skt.tid.network.request.LoginRequestData
import com.skt.tid.utils.Debug
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

suspend fun CoroutineScope.launchJoinInContext(coroutineContext: CoroutineContext, context: Context, authLib: TidAuthLib, loginRequestData: LoginRequestData, additionalParams: Map<String, Any?>?, tidAuthCallback: AuthCallback) {
    withContext(coroutineContext) {
        val url =
            AuthRepository().getAuthorizeJoinUrl(context, authLib.clientId, loginRequestData, additionalParams, tidAuthCallback)
        Debug.d("Join URL : $url")
        authLib.loadTidCustomTab(context, url)
    }
}
