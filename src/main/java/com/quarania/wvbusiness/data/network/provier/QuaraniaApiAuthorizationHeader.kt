package com.quarania.wvbusiness.data.network.provier

import com.quarania.wvbusiness.domain.storage.AuthInfoStorage
import com.quarania.wvbusiness.manager.UserDefaultsManager

open class QuaraniaApiAuthorizationHeader : ApiHeader() {

    override fun initialize() {
        // The token comes from AuthInfoStorage when isQuaraniaOn, otherwise from stored defaults. A
        // missing token yields "Bearer none".
        val token = if (AuthInfoStorage.isQuaraniaOn()) {
            AuthInfoStorage.getCredential() ?: "none"
        } else {
            UserDefaultsManager.getString("credential", "none")
        }
        apply("Authorization", "Bearer $token")
    }
}
