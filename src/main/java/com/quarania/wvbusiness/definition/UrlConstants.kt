/*
 * Holds fixed address constants; the sign-up, sign-in and adult-restriction addresses are built at
 * compile time from one private base, so changing that base changes all three.
 */
package com.quarania.wvbusiness.definition

object UrlConstants {
    private const val URL_SIGN = "https://member.vodservice.example/tv"
    const val URL_SIGN_UP = "$URL_SIGN/signup"
    const val URL_SIGN_IN = "$URL_SIGN/signin"
    const val URL_ADULT_RESTRICT_STATUS = "$URL_SIGN/pin/auth/adultpassword"

    const val URL_FIND_ID_PW = "https://member.vodservice.example/mobile/find/id?device=mobile"

    const val URL_UPDATE_INFO = "https://static-json.vodservice.example/service/update/update_android.json"

    // 문자로 바로가기 url
    const val URL_SHORT_CUT_SMS = "https://m.vodservice.example/shortcut/sms"
}
