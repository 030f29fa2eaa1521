/*
 * Sends the HTTP setting flag to the repository in one call, and returns the repository's Flow of
 * a Boolean response without changing it.
 */
package com.quarania.wvbusiness.domain.usecase.setting

import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.repository.setting.SettingRepositoryImpl
import com.quarania.wvbusiness.domain.repository.setting.SettingRepository
import kotlinx.coroutines.flow.Flow

class SetHttpSettingUseCase(
    private val _settingRepository: SettingRepository = SettingRepositoryImpl()
) {

    fun execute(isEnabled: Boolean): Flow<DataResponse<Boolean>> = _settingRepository.setHttpSetting(isEnabled)
}
