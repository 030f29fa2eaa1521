/*
 * Abstract key-value storage with typed getters, setters and a clearUserData hook. getBoolean and
 * getString declare defaults of false and "", which implementations inherit for callers that pass
 * only a key.
 */
package com.quarania.wvbusiness.data.network.provier

abstract class UserDefaultsProvider {

    abstract fun getBoolean(
        key: String,
        defaultValue: Boolean = false,
    ): Boolean
    abstract fun getLong(key: String): Long
    abstract fun <T : Any> getObject(
        key: String,
        classType: Class<T>,
    ): T?

    abstract fun getString(
        key: String,
        defaultValue: String = "",
    ): String
    abstract fun put(key: String, value: String?)
    abstract fun putBoolean(key: String, value: Boolean)
    abstract fun putLong(key: String, value: Long)
    abstract fun <T> putObject(key: String, value: T)
    abstract fun clearUserData()
}
