/*
 * Sets the lab enabled state through the repository; the returned Flow emits plain Booleans that
 * are not wrapped in DataResponse, unlike the other setting use cases.
 */
package com.quarania.wvbusiness.domain.usecase.setting

import com.quarania.wvbusiness.data.repository.setting.SettingRepositoryImpl
import com.quarania.wvbusiness.domain.repository.setting.SettingRepository
import kotlinx.coroutines.flow.Flow

class SetLabEnabledStateUseCase(
    private val _settingRepository: SettingRepository = SettingRepositoryImpl()
) {

    fun execute(isEnabled: Boolean): Flow<Boolean> = _settingRepository.setLabEnabledState(isEnabled)
}
