/*
 * Restores a session from a token read via BlockstoreHelper. With a token, auto-login runs through
 * launchForAutoLogin without callbacks, using ProgressLoginCoroutine as the work. Without one, a
 * provider build fetches through getBlockstore with a LoginResultCallback wired to both handlers.
 * Other builds go straight to errorHandler, which launches the OIDC migration with NO_TOKEN as the
 * fallback error.
 */
package com.skt.tid

import android.content.Context
import com.skt.tid.model.BlockstoreFetchBlock
import com.skt.tid.model.BlockstoreHelper
import com.skt.tid.network.response.ErrorResponse
import com.skt.tid.network.response.TokenInfo
import com.skt.tid.utils.getBlockstore
import com.skt.tid.view.TokenInfoResult
import kotlinx.coroutines.coroutineScope

internal suspend fun restoreSessionCoroutine(
    context: Context,
    authLib: TidAuthLib,
    result: TokenInfoResult,
    config: AuthCallback,
    silentMode: Boolean,
    checkOnly: Boolean,
    url: String
) {
    val blockstoreHelper = BlockstoreHelper(context)
    val tk: TokenInfo? = coroutineScope(BlockstoreFetchBlock(blockstoreHelper))
    // Arguments are positional here: silentMode lands in forceLogin and checkOnly in checkOnly.
    val launchCoroutine = AutoLoginLambda(
        authLib,
        result,
        config,
        silentMode,
        context,
        checkOnly
    )
    val errorHandler = AuthErrorHandler(
        config = config,
        context = context,
        authLib = authLib,
        url = url,
        result = result,
    )
    if (tk != null) {
        errorHandler.let {
            authLib.launchForAutoLogin(
                canCallback = false,
                result = result,
                config = config,
                forceLogin =  silentMode,
                function = ProgressLoginCoroutine(context, authLib, tk, config, checkOnly)
            )
        }
    } else {
        if (TidAuthLib.isProvider) {
            val loginResultCallback = LoginResultCallback(
                context,
                errorHandler,
                launchCoroutine,
            )
            getBlockstore(
                context = context,
                exceptionHandler = config,
                callback = loginResultCallback
            )
        } else {
            errorHandler.let {
                // The returned Job is not awaited, so this function can return before the
                // migration ends.
                it.invoke(ErrorResponse.Code.NO_TOKEN.errorResponse)
            }
        }
    }
}
