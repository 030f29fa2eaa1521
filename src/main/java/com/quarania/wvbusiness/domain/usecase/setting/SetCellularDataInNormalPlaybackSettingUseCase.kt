/*
 * Hands the normal playback cellular data flag to the repository and returns its Flow of a Boolean
 * response; nothing is checked, mapped or caught here.
 */
package com.quarania.wvbusiness.domain.usecase.setting

import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.repository.setting.SettingRepositoryImpl
import com.quarania.wvbusiness.domain.repository.setting.SettingRepository
import kotlinx.coroutines.flow.Flow

class SetCellularDataInNormalPlaybackSettingUseCase(
    private val _settingRepository: SettingRepository = SettingRepositoryImpl()
) {

    fun execute(isEnabled: Boolean): Flow<DataResponse<Boolean>> =
        _settingRepository.setCellularDataInNormalPlaybackSetting(isEnabled)
}
