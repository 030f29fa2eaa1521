/*
 * Wraps a progress-login request as a suspend function of the retry flag. Each call makes a new
 * AuthRepository and forwards the stored token, client id, callback and forceLogin, with one flag
 * fixed to false.
 */
package com.skt.tid

import android.content.Context

import com.skt.tid.network.AuthRepository
import com.skt.tid.network.response.AuthResult
import com.skt.tid.network.response.TokenInfo

internal class ProgressLoginCoroutine(
    private val context: Context,
    private val lib: TidAuthLib,
    private val tokenInfo: TokenInfo,
    private val callback: AuthCallback,
    private val forceLogin: Boolean
) : suspend (Boolean) -> AuthResult {
    override suspend fun invoke(retry: Boolean) =
        AuthRepository().progressLogin(context, lib._clientId, tokenInfo, false, retry, callback, forceLogin)
}
