package com.quarania.wvbusiness.definition

/**
 * No string values are attached; renaming a constant changes its name().
 */
enum class QRCodeType {
    Login,        //회원인증
    AgeVerify,     //간편성인인증
    Subscription,     //가입
    Voucher,  //이용권 등록
    PrivacyPolicy,
    Resignation
}
