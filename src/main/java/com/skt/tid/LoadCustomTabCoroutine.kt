/*
 * Opens loginUrl in the TID custom tab using the handler's context.
 */
package com.skt.tid

internal suspend fun loadCustomTabCoroutine(
  authLib: TidAuthLib,
  loginResultHandler: CustomTabLoginResult,
  loginUrl: String
) {
  authLib.loadTidCustomTab(loginResultHandler.context, loginUrl)
}
