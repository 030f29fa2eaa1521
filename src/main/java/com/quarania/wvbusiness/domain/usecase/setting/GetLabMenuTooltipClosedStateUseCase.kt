/*
 * Reads whether the lab menu tooltip has been closed from a SettingRepository, which is
 * SettingRepositoryImpl by default. The result is returned synchronously.
 */
package com.quarania.wvbusiness.domain.usecase.setting

import com.quarania.wvbusiness.data.repository.setting.SettingRepositoryImpl
import com.quarania.wvbusiness.domain.repository.setting.SettingRepository

class GetLabMenuTooltipClosedStateUseCase(
    private val _settingRepository: SettingRepository = SettingRepositoryImpl()
) {
    fun execute(): Boolean {
        return _settingRepository.getLabMenuTooltipClosedState()
    }
}
