package com.quarania.wvbusiness.domain.usecase.setting

import com.quarania.wvbusiness.data.repository.setting.SettingRepositoryImpl
import com.quarania.wvbusiness.domain.repository.setting.SettingRepository

/**
 * Quarania Lab 활성화 설정값을 가져오는 usecase
 * */
class GetLabEnabledStateUseCase(
    settingRepository: SettingRepository = SettingRepositoryImpl()
) {

    /**
     * Execute is synchronous. It returns the Boolean directly on the caller's thread, not as a
     * Flow.
     */
    private val _settingRepository: SettingRepository = settingRepository

    /**
     * Quarania Lab 활성화 설정값
     *
     * @return Quarania Lab 활성화 설정값
     * */
    fun execute(): Boolean = _settingRepository.getLabEnabledState()
}
