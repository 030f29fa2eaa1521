// Stand-in for the Kakao SDK (not served by any registry): builds the web sharer address of a template.
package com.kakao.sdk.share

import android.net.Uri
import com.google.gson.Gson
import com.kakao.sdk.common.KakaoSdk
import com.kakao.sdk.template.model.FeedTemplate

class WebSharerClient {
    fun makeDefaultUrl(template: FeedTemplate): Uri =
        Uri.Builder().scheme("https").authority("sharer.kakao.com").path("talk/friends/picker/link")
            .appendQueryParameter("app_key", KakaoSdk.appKey)
            .appendQueryParameter("validation_action", "default")
            .appendQueryParameter("validation_params", Gson().toJson(mapOf("template_object" to template)))
            .build()

    companion object {
        val instance: WebSharerClient by lazy { WebSharerClient() }
    }
}
