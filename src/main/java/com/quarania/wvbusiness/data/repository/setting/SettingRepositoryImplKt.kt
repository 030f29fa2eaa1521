/*
 * On a Success response, reads the JSON object's responseTime member as a long and stores it in
 * UserDefaultsProvider under the restrictionVerityTime key; other responses store nothing.
 */
@file:JvmName("SettingRepositoryImplKt")

package com.quarania.wvbusiness.data.repository.setting

import com.google.gson.JsonObject
import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.network.provier.UserDefaultsProvider

internal fun DataResponse<JsonObject>.saveRestrictionTime(userDefaultsProvider: UserDefaultsProvider) {
    if (this is DataResponse.Success) {
        userDefaultsProvider.putLong("restrictionVerityTime", data["responseTime"].asLong)
    }
}
