/*
 * Saves whether cellular data may be used for auto playback by passing the flag to the repository,
 * and returns its Flow of a Boolean response with no mapping or error handling.
 */
package com.quarania.wvbusiness.domain.usecase.setting

import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.repository.setting.SettingRepositoryImpl
import com.quarania.wvbusiness.domain.repository.setting.SettingRepository
import kotlinx.coroutines.flow.Flow

class SetCellularDataInAutoPlaybackSettingUseCase(
    private val _settingRepository: SettingRepository = SettingRepositoryImpl()
) {

    fun execute(isEnabled: Boolean): Flow<DataResponse<Boolean>> =
        _settingRepository.setCellularDataInAutoPlaybackSetting(isEnabled)
}
