/*
 * Gives session values: a device type id read from preferences under "device", plus a credential
 * and a flag from AuthInfoStorage, with the credential falling back to "none" when null.
 */
package com.quarania.data.api

import com.quarania.data.database.PrefManager
import com.quarania.wvbusiness.domain.storage.AuthInfoStorage

class SessionManager(private val pref: PrefManager){
    var apiKey: String = "YOUR_API_KEY"
    var isCommonParams = true
    fun getDeviceTypeId(): String = pref.getString("device", "none")
    fun getCredential(): String = AuthInfoStorage.getCredential() ?: "none"
    fun isQuaraniaOn(): Boolean = AuthInfoStorage.isQuaraniaOn()
}
