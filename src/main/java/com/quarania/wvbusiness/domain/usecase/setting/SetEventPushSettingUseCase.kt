/*
 * Turns event push notifications on or off through the repository; unlike the playback settings,
 * the returned response carries a JsonObject rather than a Boolean.
 */
package com.quarania.wvbusiness.domain.usecase.setting

import com.google.gson.JsonObject
import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.repository.setting.SettingRepositoryImpl
import com.quarania.wvbusiness.domain.repository.setting.SettingRepository
import kotlinx.coroutines.flow.Flow

class SetEventPushSettingUseCase(
    private val _settingRepository: SettingRepository = SettingRepositoryImpl()
) {
    fun execute(isEnabled: Boolean): Flow<DataResponse<JsonObject>> =
        _settingRepository.setEventPushSetting(isEnabled)
}
