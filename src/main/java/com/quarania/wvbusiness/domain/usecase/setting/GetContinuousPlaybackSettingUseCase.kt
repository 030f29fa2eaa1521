/*
 * Reads the continuous-playback setting by delegating to SettingRepository, which defaults to a
 * new SettingRepositoryImpl for each instance.
 */
package com.quarania.wvbusiness.domain.usecase.setting

import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.repository.setting.SettingRepositoryImpl
import com.quarania.wvbusiness.domain.repository.setting.SettingRepository
import kotlinx.coroutines.flow.Flow

/**
 * 연속 재생 설정값을 가져오는 usecase
 * */
class GetContinuousPlaybackSettingUseCase(
    settingRepository: SettingRepository = SettingRepositoryImpl()
) {

    private val _settingRepository: SettingRepository = settingRepository

    /**
     * Each call asks the repository again, and the Boolean comes wrapped in DataResponse inside
     * the returned flow.
     */
    fun execute(): Flow<DataResponse<Boolean>> = _settingRepository.getContinuousPlaybackSetting()
}
