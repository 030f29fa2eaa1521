package com.skt.tid.view

import com.skt.tid.network.response.ErrorResponse
import com.skt.tid.network.response.TidAuthInfo
import com.skt.tid.network.response.TidTokenInfo
import com.skt.tid.network.response.TidUserInfo
import com.skt.tid.network.response.TokenInfo
import com.skt.tid.view.vo.WebProcessResult

/**
 * The callbacks through which the SDK answers the app; every one can fail.
 */
interface AuthFailResult {
    fun onFailure(error: ErrorResponse)
}

interface AuthInfoResult : AuthFailResult {
    fun onResponse(authInfo: TidAuthInfo)
}

interface TokenInfoResult : AuthFailResult {
    fun onResponse(tokenInfo: TidTokenInfo)
}

interface UserInfoResult : AuthFailResult {
    fun onResponse(userInfo: TidUserInfo)
}

interface AuthLoginResult : AuthFailResult {
    fun onResponse(info: TokenInfo?)
}

/**
 * A logout answers once, with null on success; a failure is an answer with its error.
 */
interface AuthLogoutResult : AuthFailResult {
    fun onResponse(error: ErrorResponse?)

    override fun onFailure(error: ErrorResponse) = onResponse(error)
}

interface ILoginResult : AuthFailResult {
    fun onResponse(result: String)
}

interface ResourceResult : AuthFailResult {
    fun onResponse(resultMap: Map<String, Any?>?, error: ErrorResponse?)
}

interface ITidLoginProcessResult {
    fun onLoginResult(result: String)
    fun onResult(result: WebProcessResult)
}
