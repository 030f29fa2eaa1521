/*
 * Implements UserDefaultsProvider by delegating every read and write to the UserDefaultsManager
 * singleton. Code that only knows the abstract provider therefore sees the same stored values as
 * code that uses the manager directly.
 */
package com.quarania.wvbusiness.data.network.provier

import com.quarania.wvbusiness.manager.UserDefaultsManager

class QuaraniaUserDefaultsProvider : UserDefaultsProvider() {
    override fun getBoolean(
        key: String,
        defaultValue: Boolean,
    ): Boolean = UserDefaultsManager.getBoolean(key, defaultValue)

    override fun getLong(key: String): Long = UserDefaultsManager.getLong(key)

    override fun <T : Any> getObject(
        key: String,
        classType: Class<T>,
    ): T? = UserDefaultsManager.getObject(key, classType)

    /**
     * Calls that omit defaultValue use the "" declared in UserDefaultsProvider, because overrides
     * inherit the base defaults.
     */
    override fun getString(
        key: String,
        defaultValue: String,
    ): String = UserDefaultsManager.getString(key, defaultValue)

    override fun put(key: String, value: String?) {
        UserDefaultsManager.put(key, value)
    }

    override fun putBoolean(key: String, value: Boolean) {
        UserDefaultsManager.putBoolean(key, value)
    }

    override fun putLong(key: String, value: Long) {
        UserDefaultsManager.putLong(key, value)
    }

    override fun <T> putObject(key: String, value: T) {
        UserDefaultsManager.putObject(key, value)
    }

    /**
     * Clearing user data maps to clearDomainBasedInfo, so only what that manager method removes is
     * cleared.
     */
    override fun clearUserData() {
        UserDefaultsManager.clearDomainBasedInfo()
    }
}
