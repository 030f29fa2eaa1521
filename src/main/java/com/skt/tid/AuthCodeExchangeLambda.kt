/*
 * Runs the code-based authorize call and hands its outcome on. A new AuthRepository gets the
 * request builder, the code verifier from the login data and the callback, and the AuthResult it
 * returns goes to the library's sendResult with the caller's fail result.
 */
package com.skt.tid

import android.content.Context
import com.skt.tid.network.AuthRepository
import com.skt.tid.network.builder.AuthorizeRequestBuilder
import com.skt.tid.network.request.LoginRequestData
import com.skt.tid.network.response.AuthResult
import com.skt.tid.view.AuthFailResult

internal class AuthCodeExchangeLambda(
    private val context: Context,
    private val builder: AuthorizeRequestBuilder,
    private val data: LoginRequestData,
    private val callback: AuthCallback,
    private val lib: TidAuthLib,
    private val result: AuthFailResult
) {
    suspend operator fun invoke() {
        val authResult = AuthRepository().processAuthorizeWithCode(
            context,
            builder,
            data.codeVerifier,
            callback
        )
        lib.sendResult(authResult, result)
    }
}
