/*
 * Sends a logout request through a new AuthRepository using the library's _clientId; the outcome
 * reaches the caller through the two listeners passed in.
 */
package com.skt.tid

import android.content.Context
import com.skt.tid.network.AuthRepository
import com.skt.tid.view.AuthLogoutResult

suspend fun logout(
    context: Context,
    tidAuthLib: TidAuthLib,
    logoutListener: AuthLogoutResult,
    logoutCallback: AuthCallback
) {
    val authRepository = AuthRepository()
    authRepository.requestLogout(context, tidAuthLib._clientId, logoutListener, logoutCallback)
}
