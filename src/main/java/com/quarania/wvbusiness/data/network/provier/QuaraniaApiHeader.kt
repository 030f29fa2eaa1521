/*
 * Sends the current credential as the "quarania-credential" header. It takes the value from
 * AuthInfoStorage when isQuaraniaOn is true, otherwise from stored defaults, and falls back to
 * "none" in both cases.
 */
package com.quarania.wvbusiness.data.network.provier

import com.quarania.wvbusiness.domain.storage.AuthInfoStorage
import com.quarania.wvbusiness.manager.UserDefaultsManager

open class QuaraniaApiHeader : ApiHeader() {

    override fun initialize() {
        val credential = if (AuthInfoStorage.isQuaraniaOn()) {
            AuthInfoStorage.getCredential() ?: "none"
        } else {
            UserDefaultsManager.getString("credential", "none")
        }
        apply("quarania-credential", credential)
    }
}
