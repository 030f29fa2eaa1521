/*
 * Wraps a SharedPreferences instance so primitive values pass straight through, while objects and
 * string lists are stored as JSON text. Reads of JSON values go through Gson or org.json, and an
 * absent key or a parse failure comes back as null or an empty list. Each put opens its own editor
 * and saves with apply, so writes are asynchronous. A value must be read back with the getter that
 * matches its encoding: an ArrayList<String> put pairs with getStringArray, and any other object
 * put pairs with getObject, getObjectArray or getObjectSet.
 */
package com.quarania.data.database

import android.content.SharedPreferences
import android.text.TextUtils
import com.google.gson.Gson
import org.json.JSONArray
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class PrefManager(private val prefs: SharedPreferences) {
    fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return prefs.getBoolean(key, defaultValue)
    }

    fun getFloat(key: String, defaultValue: Float): Float {
        return prefs.getFloat(key, defaultValue)
    }

    fun getInt(key: String, defaultValue: Int): Int {
        return prefs.getInt(key, defaultValue)
    }

    fun getLong(key: String, defaultValue: Long): Long {
        return prefs.getLong(key, defaultValue)
    }

    fun <T> getObject(key: String, classType: Class<T>): T? {
        return try {
            // An absent key returns null at once, without parsing.
            var serialized: String = prefs.getString(key, null) ?: return null
            Gson().fromJson(serialized, classType)
        } catch (e: Exception) {
            null
        }
    }

    fun <T> getObjectArray(key: String?, classType: Class<T>, type: Type): ArrayList<T>? {
        return try {
            prefs.getString(key!!, null)?.let {
                // The given type must describe a list, because the result is cast to ArrayList
                // without any check of its elements.
                Gson().fromJson(it, type) as ArrayList<T>
            }
        } catch (e: Exception) {
            null
        }
    }

    fun <T> getObjectSet(key: String?, classType: Class<T>): ArrayList<T>? {
        return try {
            prefs.getString(key!!, null)?.let {
                // Gson builds an ArrayList for a List raw type, so the cast holds; a stored JSON
                // array of two objects yields an ArrayList of two instances of classType.
                Gson().fromJson(it, ListOfJson(classType)) as ArrayList<T>
            }
        } catch (e: Exception) {
            null
        }
    }

    fun getString(key: String, defaultValue: String): String {
        // The platform call returns a nullable String, so null becomes an empty string to keep the
        // return type non-null.
        return prefs.getString(key, defaultValue) ?: ""
    }

    fun getStringArray(key: String): ArrayList<String> {
        var strings: ArrayList<String> = ArrayList<String>()
        try {
            // An absent key gives "", which JSONArray rejects; the exception is caught below and
            // an empty list is returned.
            val jsonArray = JSONArray(prefs.getString(key, ""))
            val len = jsonArray.length()
            for (i in 0..<len) {
                strings.add(jsonArray.optString(i))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return strings
    }

    fun getStringSet(key: String, defaultValue: Set<String>): Set<String>? {
        return prefs.getStringSet(key, defaultValue)
    }

    fun put(key: String, value: String) {
        prefs.edit().putString(key, value).apply()
    }

    fun put(key: String, value: Int) {
        prefs.edit().putInt(key, value).apply()
    }

    fun put(key: String, value: Long) {
        prefs.edit().putLong(key, value).apply()
    }

    fun put(key: String, value: Float) {
        prefs.edit().putFloat(key, value).apply()
    }

    fun put(key: String, value: Boolean) {
        prefs.edit().putBoolean(key, value).apply()
    }

    fun put(key: String, value: Set<String>) {
        prefs.edit().putStringSet(key, value).apply()
    }

    fun put(key: String, value: Any?) {
        if (value == null) {
            prefs.edit().putString(key, "").apply()
        } else if (value is String) {
            if (TextUtils.isEmpty(value)) {
                prefs.edit().putString(key, "").apply()
            }
        }
        val gson = Gson()
        prefs.edit().putString(key, gson.toJson(value)).apply()
    }

    /**
     * An ArrayList<String> argument resolves to this overload rather than put(Any?), so it is
     * stored as a JSON string array in the form getStringArray reads.
     */
    fun put(key: String, values: ArrayList<String>) {
        val jsonArray = JSONArray()
        for (value in values) {
            jsonArray.put(value)
        }
        prefs.edit().putString(key, jsonArray.toString()).apply()
    }

    // Describes List<wrapped> so Gson can deserialize a list of the given element class.
    private class ListOfJson<T>(private val wrapped: Class<T>) : ParameterizedType {
        override fun getActualTypeArguments(): Array<Type> {
            return arrayOf<Type>(wrapped)
        }

        override fun getOwnerType(): Type? {
            return null
        }

        override fun getRawType(): Type {
            // MutableList maps to java.util.List, for which Gson creates an ArrayList.
            return MutableList::class.java
        }
    }
}
