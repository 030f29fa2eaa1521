/*
 * Keeps string, boolean and JSON-object settings in the private SharedPreferences file named
 * pooq_preference. init must run before any other call, because reads and writes use the lateinit
 * preferences field, and each call first checks its key against ALLOWED.
 */
package com.quarania.wvbusiness.data.network.settings

import android.content.Context
import android.content.SharedPreferences

import com.google.gson.Gson

object NetworkSettings {

    private val ALLOWED = arrayOf<String>()
    private lateinit var preferences: SharedPreferences

    fun init(context: Context) {
        preferences = context.getSharedPreferences("pooq_preference", Context.MODE_PRIVATE)
    }

    /**
     * Throws IllegalArgumentException through require when the key is not in ALLOWED, so put and
     * the getters stop before they touch storage.
     */
    private fun assertNotAllow(key: String) {
        require(checkAllow(key)) { "key must defined" }
    }

    private fun checkAllow(key: String) = ALLOWED.contains(key)

    fun put(key: String, value: String) {
        assertNotAllow(key)
        preferences.edit().putString(key, value).apply()
    }

    fun getString(key: String, defaultValue: String): String {
        assertNotAllow(key)
        val value = preferences.getString(key, defaultValue)
        return value ?: ""

    }

    fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        assertNotAllow(key)
        return preferences.getBoolean(key, defaultValue)
    }

    fun <T> getObject(key: String, classType: Class<T>): T? {
        assertNotAllow(key)
        val value = preferences.getString(key, null)
        return value?.let {
            Gson().fromJson(it, classType)
        }
    }
}
