// Stand-in for the Kakao SDK (not served by any registry): nobody is signed in to Kakao, so no token is held.
package com.kakao.sdk.auth

class AuthApiClient {
    fun hasToken(): Boolean = false

    companion object {
        val instance: AuthApiClient by lazy { AuthApiClient() }
    }
}
