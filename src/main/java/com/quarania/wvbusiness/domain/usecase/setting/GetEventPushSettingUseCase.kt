/*
 * Reads the event push setting from SettingRepository, which defaults to a new
 * SettingRepositoryImpl for each instance.
 */
package com.quarania.wvbusiness.domain.usecase.setting

import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.repository.setting.SettingRepositoryImpl
import com.quarania.wvbusiness.domain.repository.setting.SettingRepository
import kotlinx.coroutines.flow.Flow

/**
 * 이벤트 알림 설정 여부를 가져오는 usecase
 * */
class GetEventPushSettingUseCase(
    settingRepository: SettingRepository = SettingRepositoryImpl()
) {

    private val _settingRepository: SettingRepository = settingRepository

    /**
     * Unlike the Boolean settings, the value is a String, so its format is whatever the repository
     * produces.
     */
    fun execute(): Flow<DataResponse<String>> = _settingRepository.getEventPushSetting()
}
