/*
 * Reads whether developer tools are enabled from a SettingRepository, which is
 * SettingRepositoryImpl by default. The value is returned directly as a Boolean.
 */
package com.quarania.wvbusiness.domain.usecase.setting

import com.quarania.wvbusiness.data.repository.setting.SettingRepositoryImpl
import com.quarania.wvbusiness.domain.repository.setting.SettingRepository

class GetDeveloperToolsEnabledStateUseCase(
    private val _settingRepository: SettingRepository = SettingRepositoryImpl()
) {
    fun execute(): Boolean {
        return _settingRepository.getDeveloperToolsEnabledState()
    }
}
