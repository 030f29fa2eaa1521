// Stand-in for the Kakao SDK (not served by any registry): it keeps the app key; no Kakao service is reached.
package com.kakao.sdk.common

import android.content.Context

object KakaoSdk {
    lateinit var appKey: String
        private set

    @JvmStatic
    fun init(context: Context, appKey: String) {
        this.appKey = appKey
    }
}
