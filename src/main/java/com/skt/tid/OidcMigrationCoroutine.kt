/*
 * Tries to migrate an OIDC1 token for url and reports the outcome through result. A parsed token
 * goes to onResponse; otherwise the error supplied by the caller goes to onFailure.
 */
package com.skt.tid

import android.content.Context
import com.skt.tid.network.AuthRepository
import com.skt.tid.network.response.ErrorResponse
import com.skt.tid.network.response.getTokenInfo
import com.skt.tid.view.TokenInfoResult

internal suspend fun oidcMigrationCoroutine(
  context: Context,
  authLib: TidAuthLib,
  url: String,
  result: TokenInfoResult,
  config: AuthCallback,
  error: ErrorResponse
) {
  val requestedClientId = authLib.clientId
  val response = AuthRepository().migrateOidc1Token(context, requestedClientId, url, result, config)
  // finishJob runs before either callback, whatever the migration returned.
  authLib.finishJob()
  val parsedToken = response.tokenInfo?.getTokenInfo()
  if (parsedToken != null) {
    result.onResponse(parsedToken)
  } else {
    result.onFailure(error)
  }
}
