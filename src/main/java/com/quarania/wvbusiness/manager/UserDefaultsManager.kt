/*
 * Wraps one private SharedPreferences file in typed get and put calls, and checks keys against a
 * whitelist of exact names plus three prefixes. init must run first, because every accessor uses
 * the lateinit preferences field. The string, boolean, long and object readers and the string
 * writer call assertNotAllow, which throws IllegalArgumentException for a key outside the
 * whitelist. Objects are stored as Gson JSON strings, and clear wipes the file but carries a
 * chosen set of string values over.
 */
package com.quarania.wvbusiness.manager

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.quarania.wvbusiness.data.datasource.search.local.makePopularListCacheKey
import com.quarania.wvbusiness.definition.ContentType

object UserDefaultsManager {
    /**
     * Exact keys accepted by checkAllow. Keys that begin with MULTI_SECTION, HOME_LAYOUT or
     * POPULAR_SEARCH_KEYWORD are also accepted by prefix, so keys built on those roots need no
     * entry here.
     */
    private val ALLOWED = arrayOf(
        CREDENTIAL,
        UNO,
        MULTI_SECTION,
        POPULAR_SEARCH_KEYWORD,
        RESTRICTION_VERIFY_TIME,
        PROFILE_ID,
        PERMIT,
        GUID,
        GUID_MODEL,
        LOGIN_ACCOUNT_TYPE,
        SettingKey.EVENT_PUSH_SETTING,
        SettingKey.SERVICE_PUSH_SETTING,
        SettingKey.PLAYER_NETWORK_SETTING,
        SettingKey.PLAYER_AUTO_PLAY_SETTING,
        SettingKey.NEXT_AUTO_PLAY_SETTING,
        SettingKey.DOWNLOAD_NETWORK_SETTING,
        SettingKey.HTTP_SETTING,
        HOME_LAYOUT,
        DEVICE_ID,
        PRICE_CHANGE_AGREEMENT_DISAGREE_TIME,
        CURRENT_DOMAIN_NAME,
        SettingKey.PUSH_INFO,
        SettingKey.LAB_ENABLED_STATE,
        SettingKey.IN_APP_PIP_ENABLED_STATE,
        SettingKey.IN_APP_PIP_GUIDE_SHOWN_STATE,
        SettingKey.LAB_MENU_TOOLTIP_CLOSED_STATE,
        SettingKey.DEVELOPER_TOOLS_ENABLED_STATE,
        ADULT_POP_UP
    )

    /**
     * Popular-list cache keys for movies and programs, which clearDomainBasedInfo removes.
     */
    private val UserBaseKey = arrayOf(
        ContentType.MOVIE.type.makePopularListCacheKey(),
        ContentType.PROGRAM.type.makePopularListCacheKey()
    )

    /**
     * Keys that survive clear by default; clear reads them back with getString, so they are
     * expected to hold strings.
     */
    private val ClearExcludedKeys = arrayOf(
        CURRENT_DOMAIN_NAME,
        SettingKey.LAB_ENABLED_STATE
    )

    /**
     * Set by init; reading it before init throws UninitializedPropertyAccessException.
     */
    private lateinit var preferences: SharedPreferences

    /**
     * True on an exact match in ALLOWED or when the key starts with one of three prefixes; for
     * example, "home_layout_data_main" passes by prefix although it is not listed.
     */
    private fun checkAllow(key: String): Boolean {
        return (ALLOWED.contains(key) or
                key.startsWith(MULTI_SECTION) or
                key.startsWith(HOME_LAYOUT) or
                key.startsWith(POPULAR_SEARCH_KEYWORD))
    }

    private fun assertNotAllow(key: String) {
        // require throws IllegalArgumentException with the message "<key> not allowed" when
        // checkAllow fails.
        require(checkAllow(key)) { "$key not allowed" }
    }

    const val CREDENTIAL = "credential"
    const val UNO = "uno"
    const val MULTI_SECTION = "multiSectionData"
    const val POPULAR_SEARCH_KEYWORD = "popularSearchKeyword"
    const val RESTRICTION_VERIFY_TIME = "restrictionVerityTime"
    const val PROFILE_ID = "profile_id"
    const val PERMIT = "PREF_PERMIT"
    const val GUID = "analytics_guid"
    const val GUID_MODEL = "analytics_guid_model"
    const val LOGIN_ACCOUNT_TYPE = "login_type"
    const val HOME_LAYOUT = "home_layout_data"
    const val DEVICE_ID = "device_id"
    const val PRICE_CHANGE_AGREEMENT_DISAGREE_TIME = "price_change_agreement_disagree_time"
    const val CURRENT_DOMAIN_NAME = "current_domain_name"
    const val ADULT_POP_UP = "PREF_ADULT_POP_UP"

    fun init(context: Context) {
        // Opens the "pooq_preference" file in private mode.
        preferences = context.getSharedPreferences("pooq_preference", Context.MODE_PRIVATE)
    }

    fun put(key: String, value: String?) {
        assertNotAllow(key)
        // apply writes asynchronously, and a null value removes the key.
        preferences.edit().putString(key, value).apply()
    }

    fun getString(key: String, defaultValue: String = ""): String {
        assertNotAllow(key)
        // A missing key yields defaultValue; the elvis operator only guards the nullable platform
        // return.
        return preferences.getString(key, defaultValue) ?: ""
    }

    fun putBoolean(key: String, value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }

    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean {
        assertNotAllow(key)
        return preferences.getBoolean(key, defaultValue)
    }

    fun putLong(key: String, value: Long) {
        preferences.edit().putLong(key, value).apply()
    }

    fun getLong(key: String, defaultValue: Long = 0): Long {
        assertNotAllow(key)
        return preferences.getLong(key, defaultValue)
    }

    fun <T> putObject(key: String, value: T) {
        // Each call serializes with a new Gson instance, so getObject must be given a class that
        // matches what was stored.
        val json: String = Gson().toJson(value)
        preferences.edit().putString(key, json).apply()
    }

    fun <T : Any> getObject(key: String, classType: Class<T>): T? {
        assertNotAllow(key)
        // A missing key returns null without calling Gson; otherwise the JSON is parsed into
        // classType.
        preferences.getString(key, null)?.let {
            return Gson().fromJson(it, classType)
        }
        return null
    }

    /**
     * Kept values are copied out first because the Editor always performs its clear before the
     * puts on commit, whatever the call order. Only keys that exist are copied, so an absent
     * excluded key stays absent and does not become "".
     */
    fun clear(excludedKeys: Array<String> = ClearExcludedKeys) {
        val keepKeyValues: MutableMap<String, String> = LinkedHashMap()
        excludedKeys.filter {
            preferences.contains(it)
        }.forEach {
            keepKeyValues[it] = preferences.getString(it, "") ?: ""
        }
        val edit = preferences.edit().clear()
        keepKeyValues.forEach {
            edit.putString(it.key, it.value)
        }
        edit.apply()
    }

    fun clearDomainBasedInfo() {
        // The scope-function apply queues a null put for each cache key, which removes it; the
        // trailing apply() is the Editor's asynchronous commit.
        preferences.edit().apply {
            UserBaseKey.forEach {
                putString(it, null)
            }
        }.apply()
    }

    /**
     * Key names for settings; only the names listed in ALLOWED pass checkAllow on read.
     */
    object SettingKey {
        const val EVENT_PUSH_SETTING: String = "pref_event_push_setting"
        const val PLAYER_NETWORK_SETTING: String = "pref_player_network_setting"
        const val NEXT_AUTO_PLAY_SETTING: String = "pref_next_auto_play_setting"
        const val SERVICE_PUSH_SETTING: String = "pref_service_push_setting"
        const val APP_PUSH: String = "pref_app_push"
        const val USER_ADULT_SETTING_OBJECT: String = "pref_user_adult_setting_object"
        const val ADULT_CONTENTS_SETTING: String = "pref_adult_contents_setting"
        const val BASEBALL_SUPPORT_TEAM_PUSH_SETTING: String =
            "pref_baseball_support_team_push_setting"
        const val BASEBALL_INTERESTED_TEAM_PUSH_SETTING: String =
            "pref_baseball_interested_team_push_setting"
        const val PLAYER_AUTO_PLAY_SETTING: String = "pref_player_auto_play_setting"
        const val DOWNLOAD_NETWORK_SETTING: String = "pref_download_setting"
        const val HTTP_SETTING: String = "pref_http_setting"
        const val ADULT_TARGET_AGE: String = "pref_target_age"
        const val DEVICE_DRM: String = "device_drm"
        const val PUSH_INFO: String = "pref_push_info"
        const val LAB_ENABLED_STATE = "pref_lab_enabled_state"
        const val IN_APP_PIP_ENABLED_STATE = "pref_in_app_pip_enabled_state"
        const val IN_APP_PIP_GUIDE_SHOWN_STATE = "pref_in_app_pip_guide_shown_state"
        const val LAB_MENU_TOOLTIP_CLOSED_STATE = "pref_lab_menu_tooltip_closed_state"
        const val DEVELOPER_TOOLS_ENABLED_STATE = "pref_developer_tools_enabled_state"
    }
}
