/*
 * Stores whether the in-app PiP guide has been shown through a SettingRepository, which is
 * SettingRepositoryImpl by default. The repository's Boolean Flow is returned unchanged.
 */
package com.quarania.wvbusiness.domain.usecase.setting

import com.quarania.wvbusiness.data.repository.setting.SettingRepositoryImpl
import com.quarania.wvbusiness.domain.repository.setting.SettingRepository
import kotlinx.coroutines.flow.Flow

class SetInAppPipGuideShownStateUseCase(
    private val _settingRepository: SettingRepository = SettingRepositoryImpl()
) {
    fun execute(isShown: Boolean): Flow<Boolean> {
        return _settingRepository.setInAppPipGuideShownState(isShown)
    }
}
