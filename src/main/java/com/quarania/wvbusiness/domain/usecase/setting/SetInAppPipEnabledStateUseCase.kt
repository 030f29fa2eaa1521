/*
 * Stores the in-app PiP enabled flag through a SettingRepository, which is SettingRepositoryImpl
 * by default. The repository's Boolean Flow is returned unchanged for the caller to collect.
 */
package com.quarania.wvbusiness.domain.usecase.setting

import com.quarania.wvbusiness.data.repository.setting.SettingRepositoryImpl
import com.quarania.wvbusiness.domain.repository.setting.SettingRepository
import kotlinx.coroutines.flow.Flow

class SetInAppPipEnabledStateUseCase(
    private val _settingRepository: SettingRepository = SettingRepositoryImpl()
) {
    fun execute(isEnabled: Boolean): Flow<Boolean> {
        return _settingRepository.setInAppPipEnabledState(isEnabled)
    }
}
