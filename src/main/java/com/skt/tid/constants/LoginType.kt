package com.skt.tid.constants

/**
 * How the user last logged in, as kept in the preferences.
 */
enum class LoginType(val type: String) {
    UNKNOWN("unknown"),
    LOGOUT("logout"),
    ID_PWD_LOGIN("id_pwd_login"),
    APP_TO_APP_LOGIN("app_to_app_login"),
    APP_TO_WEB("app_to_web"),
    TID_BIZ("tid_biz");

    val isLogin: Boolean
        get() = this != UNKNOWN && this != LOGOUT

    companion object {
        fun getType(type: String?): LoginType = values().find { it.type == type } ?: UNKNOWN
    }
}
