/*
 * Error callback for restoreSessionCoroutine that answers an error by running the OIDC token
 * migration in a new coroutine. It returns that coroutine's Job so the caller can track or cancel
 * it.
 */
package com.skt.tid

import android.content.Context
import com.skt.tid.network.response.ErrorResponse
import com.skt.tid.view.TokenInfoResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class AuthErrorHandler(
    private val config: AuthCallback,
    private val context: Context,
    private val authLib: TidAuthLib,
    private val url: String,
    private val result: TokenInfoResult
): (ErrorResponse) -> Job {
    override fun invoke(error: ErrorResponse): Job {
        // Elements of config.launchContext are added after Dispatchers.IO, so a dispatcher inside
        // it takes precedence over IO.
        return CoroutineScope(Dispatchers.IO).launch(config.launchContext) {
            oidcMigrationCoroutine(
                context = context,
                authLib = authLib,
                url = url,
                result = result,
                config = config,
                error = error
            )
        }
    }
}
