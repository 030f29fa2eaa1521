/*
 * Passes the flag that allows or blocks cellular data for content downloads straight to the
 * repository, and returns the repository's Flow of a Boolean response as is.
 */
package com.quarania.wvbusiness.domain.usecase.setting

import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.repository.setting.SettingRepositoryImpl
import com.quarania.wvbusiness.domain.repository.setting.SettingRepository
import kotlinx.coroutines.flow.Flow

class SetCellularDataInContentDownloadSettingUseCase(
    private val _settingRepository: SettingRepository = SettingRepositoryImpl()
) {

    fun execute(isEnabled: Boolean): Flow<DataResponse<Boolean>> =
        _settingRepository.setCellularDataInContentDownloadSetting(isEnabled)
}
