/*
 * Starts an ID/password login that updates scopes, which requires a token read via
 * BlockstoreHelper. An authorize request is then prepared, and on success the returned page is
 * loaded in the TID web view with a CustomTabLoginResult handling the redirect. A missing token or
 * a failed preparation is reported to loginResult.
 */
package com.skt.tid

import android.content.Context
import com.skt.tid.constants.LoginType
import com.skt.tid.model.BlockstoreFetchBlock
import com.skt.tid.model.BlockstoreHelper
import com.skt.tid.network.AuthRepository
import com.skt.tid.network.response.ErrorResponse
import com.skt.tid.network.response.TokenInfo
import com.skt.tid.view.AuthLoginResult
import kotlinx.coroutines.coroutineScope

internal suspend fun prepareLoginCoroutine(
  context: Context,
  authLib: TidAuthLib,
  loginResult: AuthLoginResult,
  updatedScopes: Set<String>,
  config: AuthCallback
) {
  val blockstoreHelper = BlockstoreHelper(context)
  val tk: TokenInfo? = coroutineScope(BlockstoreFetchBlock(blockstoreHelper))

  if (tk != null) {
    // The same request data object goes into both the authorize request and the callback, so a
    // later code exchange uses the values generated here.
    val loginRequestData = authLib.generateLoginRequestData(context)
    val authorizeResult = AuthRepository().prepareAuthorizeLoginUpdateScope(
      context = context,
      clientId = authLib._clientId,
      requestData = loginRequestData,
      tokenInfo = tk,
      scope = updatedScopes,
      tidExceptionHandler = config,
    )

    if (authLib.isSuccess(authorizeResult)) {
      // The callback is registered before the page loads, so the redirect has a handler.
      authLib.setCustomTabCallback(
        LoginType.ID_PWD_LOGIN,
        CustomTabLoginResult(
          authLib = authLib,
          context = context,
          loginRequestData = loginRequestData,
          loginResult = loginResult
        )
      )
      authLib.loadTidWebView(context, authorizeResult.response ?: "")
    } else {
      authLib.sendFailResult(authorizeResult.errorResponse, loginResult)
    }
  } else {
    authLib.sendFailResult(ErrorResponse.Code.NO_TOKEN
        .errorResponse, loginResult)
  }
}
