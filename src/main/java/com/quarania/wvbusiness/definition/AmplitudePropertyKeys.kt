/*
 * Collects the snake_case property key strings for analytics events, so every caller uses the same
 * spelling for each key.
 */
package com.quarania.wvbusiness.definition

object AmplitudePropertyKeys {
    const val NAME = "name"
    const val LOGIN_METHOD = "login_method"
    const val TAB_NAME = "tab_name"
    const val CATEGORY_NAME = "category_name"
    const val SUB_GENRE_NAME = "sub_genre_name"
    const val BAND_NAME = "band_name"
    const val TOGGLE_STATUS = "toggle_status"
}
