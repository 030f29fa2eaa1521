/*
 * Handles the redirect string returned from a custom tab login. An authorization code in it is
 * forwarded through sendAuthCode together with the current login request data, and a reOpenInApp
 * path rebuilds that request data instead. Anything else, and every onFailure, is reported through
 * authLib.sendFailResult to loginResult.
 */
package com.skt.tid

import android.content.Context
import android.net.Uri
import com.skt.tid.network.builder.AuthorizeRequestBuilder
import com.skt.tid.network.request.LoginRequestData
import com.skt.tid.network.response.ErrorResponse
import com.skt.tid.network.response.ErrorResponse.Code.ERROR_EMPTY_RESULT
import com.skt.tid.network.response.ErrorResponse.Code.ERROR_INVALID_LOGIN_URL
import com.skt.tid.utils.Debug
import com.skt.tid.utils.PKCEHelper
import com.skt.tid.utils.Utils
import com.skt.tid.utils.extension.getStringValue
import com.skt.tid.view.AuthFailResult
import com.skt.tid.view.ILoginResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * loginRequestData is a var because the reOpenInApp branch replaces it, and later codes are sent
 * with whichever instance is current.
 */
class CustomTabLoginResult(
  private val authLib: TidAuthLib,
  internal val context: Context,
  private var loginRequestData: LoginRequestData,
  internal val loginResult: AuthFailResult
) : ILoginResult {
  override fun onFailure(error: ErrorResponse) { authLib.sendFailResult(error, loginResult) }
  override fun onResponse(result: String) {
    val authorizeResultUrl = result
    val value = Uri.parse(authorizeResultUrl)

    // A missing path or code becomes an empty string. For example, a result ending in '?code=xyz'
    // takes the first branch with code 'xyz', while a URL with neither a code nor '/reOpenInApp'
    // in its path ends in ERROR_EMPTY_RESULT.
    val schemePath = value.path ?: ""
    val authCode = value.getQueryParameter("code") ?: ""

    if (authCode.isNotBlank()) {
      authLib.sendAuthCode(context, authCode, authorizeResultUrl, loginRequestData,
        loginResult)
    } else if (schemePath.contains("/reOpenInApp")) {
      val appId = authLib._clientId
      val builder = AuthorizeRequestBuilder(appId)
      val googleAppId = context.getStringValue("")
      val newRequestData = LoginRequestData(googleAppId)
      // Keeps the previous PKCE code verifier when one exists, so a verifier already tied to this
      // login is reused; otherwise it takes PKCEHelper.codeVerifier.
      if (loginRequestData.codeVerifier?.isNotEmpty() == true) {
        newRequestData.codeVerifier = loginRequestData.codeVerifier
      } else {
        newRequestData.codeVerifier = PKCEHelper.codeVerifier
      }
      loginRequestData = newRequestData

      Debug.d("reOpen InApp -> loading url:$authorizeResultUrl")
      val callbackUrl = null

      if (Utils.isValidWebUrl(callbackUrl)) {
        val uri = Uri.parse(authorizeResultUrl)
        val avoidSessionKeyParam = builder.queryParams
        val sb = StringBuilder("$callbackUrl&$avoidSessionKeyParam")
        if (uri.query.isNullOrBlank().not()) {
          sb.append("&" + uri.query)
        }
        val urlWithAuthorizeQueryParam = sb.toString()
        CoroutineScope(Dispatchers.Main).launch {
          loadCustomTabCoroutine(authLib, this@CustomTabLoginResult, urlWithAuthorizeQueryParam)
        }
      } else {
        authLib.sendFailResult(ERROR_INVALID_LOGIN_URL
            .errorResponse, loginResult)
      }
    } else {
      authLib.sendFailResult(ERROR_EMPTY_RESULT
          .errorResponse, loginResult)
    }
  }
}
