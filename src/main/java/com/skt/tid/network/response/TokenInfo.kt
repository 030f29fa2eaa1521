package com.skt.tid.network.response

import com.google.gson.annotations.SerializedName

/*
access_token	액세스 토큰
expires_in	토큰이 만료되기까지 남은 시간
refresh_token	액세스토큰 만료 후, 토큰재발급을 위해 사용되는 Refresh Token
id_token	인증완료 후 획득한 사용자정보가 JWT(JSON Web Token)로 구성된 ID Token
 */
data class TokenInfo(
    @SerializedName("access_token") var accessToken: String?,
    @SerializedName("refresh_token") var refreshToken: String?,
    @SerializedName("expires_in") var expiresIn: Int?,
    @SerializedName("id_token") var idToken: String?,
    var codeVerifier: String? = null,
    var userInfo: Map<String, Any>? = null,
    var createDate: String? = null
)
