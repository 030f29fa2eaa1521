/*
 * Reads typed values from one shared SharedPreferences instance. Objects are kept as JSON strings
 * and parsed back with Gson, and a missing or unparsable entry yields null.
 */
package kr.co.garmelix.pooqV2.preference

import android.content.SharedPreferences

import com.google.gson.Gson

object AppPreferences {
    // Properties
    private lateinit var preferences: SharedPreferences

    // Methods

    fun getString(key: String, defaultValue: String): String {
        // The default covers a missing key, and an empty string replaces a null result.
        return preferences.getString(key, defaultValue) ?: ""
    }

    fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return preferences.getBoolean(key, defaultValue)
    }

    fun getObject(key: String, classType: Class<*>): Any? {
        return try {
            val json = preferences.getString(key, null) ?: return null
            Gson().fromJson(json, classType)
        } catch (e: Exception) {
            null
        }
    }
}
