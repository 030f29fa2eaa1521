/*
 * Reads the normal-playback cellular-data setting by delegating to SettingRepository, which
 * defaults to a new SettingRepositoryImpl for each instance.
 */
package com.quarania.wvbusiness.domain.usecase.setting

import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.repository.setting.SettingRepositoryImpl
import com.quarania.wvbusiness.domain.repository.setting.SettingRepository
import kotlinx.coroutines.flow.Flow

/**
 * 셀룰러 데이터 사용 -> 일반재생 시 설정값을 가져오는 usecase
 * */
class GetCellularDataInNormalPlaybackSettingUseCase(
    settingRepository: SettingRepository = SettingRepositoryImpl()
) {

    private val _settingRepository: SettingRepository = settingRepository

    /**
     * No caching happens here; each call asks the repository again and returns its flow as is.
     */
    fun execute(): Flow<DataResponse<Boolean>> = _settingRepository.getCellularDataInNormalPlaybackSetting()
}
