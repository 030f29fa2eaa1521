/*
 * Turns service push notifications on or off by passing the flag to the repository, and returns
 * the repository's Flow of a JsonObject response unchanged.
 */
package com.quarania.wvbusiness.domain.usecase.setting

import com.google.gson.JsonObject
import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.repository.setting.SettingRepositoryImpl
import com.quarania.wvbusiness.domain.repository.setting.SettingRepository
import kotlinx.coroutines.flow.Flow

class SetServicePushSettingUseCase(
    private val _settingRepository: SettingRepository = SettingRepositoryImpl()
) {
    fun execute(isEnabled: Boolean): Flow<DataResponse<JsonObject>> =
        _settingRepository.setServicePushSetting(isEnabled)
}
