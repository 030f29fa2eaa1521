/*
 * Updates push preferences through one repository call that covers service, event and night
 * pushes, and returns a Flow of a JsonObject response.
 */
package com.quarania.wvbusiness.domain.usecase.setting

import com.google.gson.JsonObject
import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.repository.setting.SettingRepositoryImpl
import com.quarania.wvbusiness.domain.repository.setting.SettingRepository
import kotlinx.coroutines.flow.Flow

class SetPushSettingUseCase(
    private val _settingRepository: SettingRepository = SettingRepositoryImpl()
) {
    /**
     * Each push flag defaults to null and isAsync to false; the values are forwarded by position,
     * and this class gives null no meaning.
     */
    fun execute(
        servicePush: Boolean? = null,
        eventPush: Boolean? = null,
        nightPush: Boolean? = null,
        isAsync: Boolean = false
    ): Flow<DataResponse<JsonObject>> =
        _settingRepository.setPushSetting(
            servicePush,
            eventPush,
            nightPush,
            isAsync
        )
}
