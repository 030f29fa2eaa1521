/*
 * Keeps one process-wide SharedPreferences handle named "pooq_preference" and reads strings and
 * booleans from it. init must run before any read, because every read dereferences the handle with
 * !! and throws if it is still null.
 */
package com.priterix.offline.data.preference

import android.content.Context
import android.content.SharedPreferences

object PooqPreferences {

    private var preferences: SharedPreferences? = null

    fun init(context: Context) {
        if (preferences == null) {
            preferences = context.getSharedPreferences("pooq_preference", Context.MODE_PRIVATE)
        }
    }

    private fun getPreferences() = preferences!!

    /**
     * A null string coming back is turned into an empty string.
     */
    fun getString2(key: String, defaultValue: String): String = getPreferences().getString(key, defaultValue) ?: ""
    fun getBoolean2(key: String, defaultValue: Boolean): Boolean = getPreferences().getBoolean(key, defaultValue)
}
