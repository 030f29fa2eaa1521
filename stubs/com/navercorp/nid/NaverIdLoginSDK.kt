// Stand-in for the Naver login SDK (not served by any registry): Naver sign-in can't be had here, so
// every sign-in is reported as failed and no token is ever held.
package com.navercorp.nid

import android.app.Activity
import android.content.Context
import com.navercorp.nid.oauth.NidOAuthErrorCode
import com.navercorp.nid.oauth.NidOAuthLoginState
import com.navercorp.nid.oauth.OAuthLoginCallback

object NaverIdLoginSDK {
    private var initialized = false
    private var lastErrorCode = NidOAuthErrorCode.NONE

    fun isInitialized(): Boolean = initialized

    fun initialize(context: Context, clientId: String, clientSecret: String, clientName: String) {
        initialized = true
    }

    fun reagreeAuthenticate(activity: Activity, callback: OAuthLoginCallback) {
        lastErrorCode = NidOAuthErrorCode.CLIENT_ERROR_CONNECTION_ERROR
        callback.onFailure(-1, lastErrorCode.description)
    }

    fun logout() {
        lastErrorCode = NidOAuthErrorCode.NONE
    }

    fun getLastErrorCode(): NidOAuthErrorCode = lastErrorCode

    fun getLastErrorDescription(): String = lastErrorCode.description

    fun getState(): NidOAuthLoginState = if (initialized) NidOAuthLoginState.NEED_LOGIN else NidOAuthLoginState.NEED_INIT

    fun getAccessToken(): String? = null

    fun getTokenType(): String? = null

    fun getExpiresAt(): Long = 0L
}
