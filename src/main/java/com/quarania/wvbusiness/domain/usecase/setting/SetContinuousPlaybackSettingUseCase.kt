/*
 * Stores the continuous playback on or off choice through the repository, and returns the
 * repository's Flow of a Boolean response unchanged.
 */
package com.quarania.wvbusiness.domain.usecase.setting

import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.repository.setting.SettingRepositoryImpl
import com.quarania.wvbusiness.domain.repository.setting.SettingRepository
import kotlinx.coroutines.flow.Flow

/**
 * With no argument, each instance builds its own SettingRepositoryImpl; any other
 * SettingRepository can be passed instead.
 */
class SetContinuousPlaybackSettingUseCase(
    private val _settingRepository: SettingRepository = SettingRepositoryImpl()
) {

    fun execute(isEnabled: Boolean): Flow<DataResponse<Boolean>> =
        _settingRepository.setContinuousPlaybackSetting(isEnabled)
}
