/*
 * Callback that, given a TokenInfo, hands auto-login to TidAuthLib.launchForAutoLogin with
 * callbacks enabled. It supplies a block that runs loginWithTokenCoroutine with that token and
 * whatever loginOsAccount flag launchForAutoLogin passes in.
 */
package com.skt.tid

import android.content.Context
import com.skt.tid.network.response.TokenInfo
import com.skt.tid.view.TokenInfoResult

class AutoLoginLambda(
    private val authLib: TidAuthLib,
    private val result: TokenInfoResult,
    private val config: AuthCallback,
    private val forceLogin: Boolean,
    private val context: Context,
    private val checkOnly: Boolean,
): (TokenInfo) -> Unit {
    override fun invoke(tokenInfo: TokenInfo) {
        // checkOnly is what reaches loginWithTokenCoroutine as autoLogin, while forceLogin goes
        // only to launchForAutoLogin.
        authLib.launchForAutoLogin(
            canCallback = true,
            result = result,
            config = config,
            forceLogin = forceLogin,
            function = { loginOsAccount: Boolean ->
                loginWithTokenCoroutine(
                    context = context,
                    authLib = authLib,
                    tokenInfo = tokenInfo,
                    config = config,
                    autoLogin = checkOnly,
                    loginOsAccount = loginOsAccount
                )
            }
        )
    }
}
