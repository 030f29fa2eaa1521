/*
 * Reads whether the in-app PiP guide has been shown from a SettingRepository, which is
 * SettingRepositoryImpl by default. The result is returned synchronously.
 */
package com.quarania.wvbusiness.domain.usecase.setting

import com.quarania.wvbusiness.data.repository.setting.SettingRepositoryImpl
import com.quarania.wvbusiness.domain.repository.setting.SettingRepository

class GetInAppPipGuideShownStateUseCase(
    private val _settingRepository: SettingRepository = SettingRepositoryImpl()
) {
    fun execute(): Boolean {
        return _settingRepository.getInAppPipGuideShownState()
    }
}
