/*
 * Keeps this SDK's login state, host URL, client and device identifiers and a migration flag in
 * the app's default SharedPreferences, behind one process-wide instance. newInstance must run once
 * with a Context before getInstance is used, because getInstance reads a lateinit field and throws
 * while it is unset. Every write goes through setData, which picks the typed put from the value's
 * runtime type and commits asynchronously with apply. Login history is written in two steps:
 * setLoginChallengeHistory stages a value, and setLoginHistory later promotes it and deletes the
 * staged key.
 */
package com.skt.tid.utils

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import com.skt.tid.constants.LoginType
import com.skt.tid.utils.extension.isNotNullOrEmpty

internal class PreferenceUtil private constructor(context: Context?) {
    private val pref: SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(context)

    val loginHistory: String?
        get() = pref.getString(PREF_PROVIDER_LOGIN_HISTORY, null)

    /**
     * A missing key falls back to the UNKNOWN type string before LoginType.getType maps it, while
     * isLogin below falls back to LOGOUT instead.
     */
    val loginType: String
        get() = LoginType.getType(
            pref.getString(PREF_PROVIDER_LOGIN_TYPE, LoginType.UNKNOWN.type)
        ).type

    val loginTime: Long
        get() = pref.getLong(PREF_PROVIDER_LOGIN_TIME, 0L)

    val isLogin: Boolean
        get() = LoginType.getType(
            pref.getString(PREF_PROVIDER_LOGIN_TYPE, LoginType.LOGOUT.type)
        ).isLogin

    fun getDataToString(key: String?): String? {
        return pref.getString(key, null)
    }

    fun removeKey(key: String) {
        val editor = pref.edit()
        editor.remove(key)
        editor.apply()
    }

    /**
     * Null, or any type other than String, Int, Boolean, Long and Float, matches no branch, so
     * apply commits an empty edit and the stored value stays as it was; assigning null to hostUrl,
     * for example, leaves the old URL in place.
     */
    fun setData(key: String?, value: Any?) {
        val editor = pref.edit()
        when (value) {
            is String -> editor.putString(key, value)
            is Int -> editor.putInt(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
        }
        editor.apply()
    }

    fun setLoginChallengeHistory(history: String) {
        setData(PREF_PROVIDER_LOGIN_CHALLENGE_HISTORY, history)
    }

    /**
     * Runs only when a non-empty challenge history is staged; the value is written before the
     * staging key is removed, and each step uses its own apply.
     */
    fun setLoginHistory() {
        getDataToString(PREF_PROVIDER_LOGIN_CHALLENGE_HISTORY).let {
            if (it.isNotNullOrEmpty()) {
                setData(
                    PREF_PROVIDER_LOGIN_HISTORY,
                    it
                )
                removeKey(PREF_PROVIDER_LOGIN_CHALLENGE_HISTORY)
            }
        }
    }

    fun setLoginState(loginType: LoginType) {
        // LOGOUT records time 0, the same value loginTime returns when nothing is stored, so 0
        // reads as no recorded login.
        val loginTime = if (loginType == LoginType.LOGOUT)
            0L
        else
            System.currentTimeMillis()

        setData(PREF_PROVIDER_LOGIN_TYPE, loginType.type)
        setData(PREF_PROVIDER_LOGIN_TIME, loginTime)
    }

    var hostUrl: String?
        get() = getDataToString(PREF_PROVIDER_HOST_URL)
        set(hostUrl) {
            setData(PREF_PROVIDER_HOST_URL, hostUrl)
        }

    fun setMigrated() {
        setData(PREF_PROVIDER_IS_MIGRATED, true)
    }

    val isMigrated: Boolean
        get() = pref.getBoolean(PREF_PROVIDER_IS_MIGRATED, false)

    var clientId: String?
        get() = getDataToString(PREF_PROVIDER_CLIENT_ID)
        set(adid) {
            setData(PREF_PROVIDER_CLIENT_ID, adid)
        }
    var deviceId: String?
        get() = getDataToString(PREF_PROVIDER_ADID).takeIf { adid -> adid != EMPTY_AD_ID }
        set(adid) {
            setData(PREF_PROVIDER_ADID, adid)
        }

    companion object {
        private lateinit var dataStorage: PreferenceUtil

        // Data Key
        private const val PREF_PROVIDER_CLIENT_ID = "PREF_PROVIDER_CLIENT_ID"
        private const val PREF_PROVIDER_ADID = "PREF_PROVIDER_ADID"
        private const val PREF_PROVIDER_HOST_URL = "PREF_PROVIDER_HOST_URL"
        private const val PREF_PROVIDER_LOGIN_CHALLENGE_HISTORY =
            "PREF_PROVIDER_LOGIN_CHALLENGE_HISTORY"
        private const val PREF_PROVIDER_LOGIN_HISTORY = "PREF_PROVIDER_LOGIN_HISTORY"
        private const val PREF_PROVIDER_LOGIN_TIME = "PREF_PROVIDER_LOGIN_TIME"
        private const val PREF_PROVIDER_LOGIN_TYPE = "PREF_PROVIDER_LOGIN_TYPE"
        private const val PREF_PROVIDER_IS_MIGRATED = "PREF_PROVIDER_IS_MIGRATED"
        private const val EMPTY_AD_ID = "00000000-0000-0000-0000-000000000000"

        /**
         * Later calls ignore their context and return the first instance.
         */
        fun newInstance(context: Context): PreferenceUtil =
            if (Companion::dataStorage.isInitialized) {
                dataStorage
            } else {
                dataStorage = PreferenceUtil(context)
                dataStorage
            }

        fun getInstance(): PreferenceUtil = dataStorage
    }
}
