// Stand-in for the Kakao SDK (not served by any registry): the intent that opens KakaoTalk for a share.
package com.kakao.sdk.share.model

import android.content.Intent

data class SharingResult(val intent: Intent)
