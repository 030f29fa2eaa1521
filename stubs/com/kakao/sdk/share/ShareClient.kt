// Stand-in for the Kakao SDK (not served by any registry): KakaoTalk is never installed here, so sharing
// through it is unavailable and the app falls back to the web sharer.
package com.kakao.sdk.share

import android.content.Context
import com.kakao.sdk.common.model.ClientError
import com.kakao.sdk.common.model.ClientErrorCause
import com.kakao.sdk.share.model.SharingResult
import com.kakao.sdk.template.model.FeedTemplate

class ShareClient {
    fun isKakaoTalkSharingAvailable(context: Context): Boolean = false

    fun shareDefault(
        context: Context,
        template: FeedTemplate,
        callback: (sharingResult: SharingResult?, error: Throwable?) -> Unit
    ) {
        callback(null, ClientError(ClientErrorCause.NotSupported, "KakaoTalk is not installed"))
    }

    companion object {
        val instance: ShareClient by lazy { ShareClient() }
    }
}
