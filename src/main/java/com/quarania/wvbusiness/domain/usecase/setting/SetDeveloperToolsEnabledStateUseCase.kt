/*
 * Stores the developer tools enabled flag through a SettingRepository, which is
 * SettingRepositoryImpl by default. The repository's Boolean Flow is passed back unchanged for the
 * caller to collect.
 */
package com.quarania.wvbusiness.domain.usecase.setting

import com.quarania.wvbusiness.data.repository.setting.SettingRepositoryImpl
import com.quarania.wvbusiness.domain.repository.setting.SettingRepository
import kotlinx.coroutines.flow.Flow

class SetDeveloperToolsEnabledStateUseCase(
    private val _settingRepository: SettingRepository = SettingRepositoryImpl()
) {
    fun execute(isEnabled: Boolean): Flow<Boolean> {
        return _settingRepository.setDeveloperToolsEnabledState(isEnabled)
    }
}
