/*
 * Delegates a token login to a fresh AuthRepository's progressLogin using authLib._clientId, and
 * returns its result unchanged.
 */
package com.skt.tid

import android.content.Context
import com.skt.tid.network.AuthRepository
import com.skt.tid.network.response.TokenInfo

internal suspend fun loginWithTokenCoroutine(
  context: Context,
  authLib: TidAuthLib,
  tokenInfo: TokenInfo,
  config: AuthCallback,
  autoLogin: Boolean,
  loginOsAccount: Boolean,
) = AuthRepository().progressLogin(
    context,
    authLib._clientId,
    tokenInfo,
    true,
    loginOsAccount,
    config,
    autoLogin,
  )
