/*
 * Login methods, each paired with the label shown for its account. getAutomotiveLoginType looks up
 * that label by type.
 */
package com.quarania.wvbusiness.definition

enum class LoginType(val type: String, val accountType: String) {
    GENERAL("general", "Quarania 계정"), //일반
    CREDENTIAL("credential", "자동 로그인 - 수정필요"),
    B2B("b2b", "skya"),
    FACEBOOK("facebook", "Facebook 로그인 중"),
    NAVER("naver", "네이버 로그인 중"),
    KAKAO("kakao", "카카오 로그인 중"),
    APPLE("apple", "Apple ID 로그인 중"),
    TID("tid", "T 아이디 로그인 중");
    
    companion object {
        fun getAutomotiveLoginType(type: String): String {
            // The comparison is case-sensitive, so "Kakao" misses KAKAO and gets GENERAL's label.
            return values().firstOrNull { type == it.type }?.accountType ?: GENERAL.accountType
        }
    }
}
