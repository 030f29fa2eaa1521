// Stand-in for the Kakao SDK (not served by any registry): the token a Kakao sign-in would hand back.
package com.kakao.sdk.auth.model

data class OAuthToken(val accessToken: String)
