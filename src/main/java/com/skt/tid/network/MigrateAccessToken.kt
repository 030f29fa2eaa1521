/*
 * Wraps AuthRepository.migrateWithAccessToken so that callers get one nullable AuthResult. The
 * repository is called only with a non-null token, receives callback and exceptionHandler
 * unchanged, and any non-null result it returns is passed back as is.
 */
package com.skt.tid.network

import android.content.Context
import com.skt.tid.AuthCallback
import com.skt.tid.network.request.LoginRequestData
import com.skt.tid.network.response.AuthResult
import com.skt.tid.network.response.TokenInfo
import com.skt.tid.view.TokenInfoResult

/**
 * 이전 OIDC1 액세스 토큰으로 마이그레이션 요청, 토큰이나 결과가 없으면 noTokenResponse 반환
 */
suspend fun migrateAccessToken(
    oidc1AccessToken: TokenInfo?,
    noTokenResponse: AuthResult?,
    repository: AuthRepository,
    context: Context,
    clientId: String,
    loginData: LoginRequestData,
    callback: TokenInfoResult,
    exceptionHandler: AuthCallback
): AuthResult? {
    return if(oidc1AccessToken == null) noTokenResponse
    else repository.migrateWithAccessToken(context, clientId, loginData, oidc1AccessToken, callback, exceptionHandler)
        ?: noTokenResponse
}
