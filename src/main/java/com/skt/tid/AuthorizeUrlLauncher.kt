/*
 * Builds the authorize URL from the client id, login data and scope, logs it, and opens it in a
 * custom tab on the same TidAuthLib.
 */
package com.skt.tid

import android.content.Context
import com.skt.tid.network.AuthRepository
import com.skt.tid.network.request.LoginRequestData
import com.skt.tid.utils.Debug

suspend fun launchAuthorizeUrl(
    context: Context,
    tidAuthLib: TidAuthLib,
    loginData: LoginRequestData,
    scope: String,
    authListener: AuthCallback
) {
    // A new AuthRepository is created on each call, and the listener passes straight through to
    // it.
    val url = AuthRepository().getAuthorizeTidBizUrl(
        context,
        tidAuthLib.clientId,
        loginData,
        scope,
        authListener
    )
    Debug.d("tidBiz URL : $url")
    tidAuthLib.loadTidCustomTab(context, url)
}
