/*
 * Turns the outcome of a web login into calls on an ILoginResult. URL, scheme and reopen results
 * are responses. When error-free, they also save the login type as the login state. Every other
 * result type is a failure. The exception is an app-to-app login not cancelled by the user, which
 * is retried through authLib.login.
 */
package com.skt.tid

import com.skt.tid.constants.LoginType
import com.skt.tid.network.response.ErrorResponse
import com.skt.tid.utils.Debug
import com.skt.tid.utils.PreferenceUtil
import com.skt.tid.view.AuthInfoResult
import com.skt.tid.view.ILoginResult
import com.skt.tid.view.ITidLoginProcessResult
import com.skt.tid.view.vo.ResultType
import com.skt.tid.view.vo.WebProcessResult

class LoginProcessResultHandler(private val authLib: TidAuthLib, private val loginType: LoginType, private val loginResult: ILoginResult, private val additionalParams: Map<String, Any?>?) : ITidLoginProcessResult {

    override fun onLoginResult(result: String) {

    }

    override fun onResult(result: WebProcessResult) {
        // Marks the flow as completed before any result is dispatched.
        authLib.mIsCompleted = true
        Debug.d(
            "LoginResult[$loginType], resultType[${result.resultType}], error : ${result.errorCode}, message :${result.errorMessage}, result : ${result.result}"
        )
        when (result.resultType) {
            ResultType.TYPE_URL,
            ResultType.TYPE_SCHEME,
            ResultType.TYPE_REOPEN_WEBVIEW,
            ResultType.TYPE_REOPEN_INAPP -> {
                // TID_BIZ logins never update the saved login state, even when there is no error.
                if (result.errorCode.isNullOrEmpty() && loginType != LoginType.TID_BIZ) {
                    PreferenceUtil.getInstance().setLoginState(loginType)
                }
                // A null result is forwarded as an empty string.
                loginResult.onResponse(result.result ?: "")
            }

            else -> {

                // A retry target exists only when loginResult is a CustomTabLoginResult wrapping
                // an AuthInfoResult; otherwise the failure is reported.
                val retryCallback = if (LoginType.APP_TO_APP_LOGIN == loginType && !ErrorResponse.Code.USER_CANCEL.equalsCode(result.errorCode)) {
                    (loginResult as? CustomTabLoginResult)?.loginResult as? AuthInfoResult
                } else null
                if (retryCallback != null) {
                    authLib.login(additionalParams, false, retryCallback)
                } else {
                    loginResult.onFailure(result.errorResponse)
                }
            }
        }
    }
}
