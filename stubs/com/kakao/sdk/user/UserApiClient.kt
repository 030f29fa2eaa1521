// Stand-in for the Kakao SDK (not served by any registry): Kakao sign-in can't be had here, so every
// sign-in is reported as failed and there is no session to log out of or unlink.
package com.kakao.sdk.user

import android.content.Context
import com.kakao.sdk.auth.model.OAuthToken
import com.kakao.sdk.common.model.ClientError
import com.kakao.sdk.common.model.ClientErrorCause

class UserApiClient {
    fun loginWithKakaoAccount(context: Context, callback: (token: OAuthToken?, error: Throwable?) -> Unit) {
        callback(null, ClientError(ClientErrorCause.NotSupported, "Kakao sign-in is not available"))
    }

    fun logout(callback: (error: Throwable?) -> Unit) {
        callback(ClientError(ClientErrorCause.TokenNotFound))
    }

    fun unlink(callback: (error: Throwable?) -> Unit) {
        callback(ClientError(ClientErrorCause.TokenNotFound))
    }

    companion object {
        val instance: UserApiClient by lazy { UserApiClient() }
    }
}
