/*
 * Stores whether the lab menu tooltip is closed through a SettingRepository, which is
 * SettingRepositoryImpl by default. The repository's Boolean Flow is returned unchanged.
 */
package com.quarania.wvbusiness.domain.usecase.setting

import com.quarania.wvbusiness.data.repository.setting.SettingRepositoryImpl
import com.quarania.wvbusiness.domain.repository.setting.SettingRepository
import kotlinx.coroutines.flow.Flow

class SetLabMenuTooltipClosedStateUseCase(
    private val _settingRepository: SettingRepository = SettingRepositoryImpl()
) {
    fun execute(isClosed: Boolean): Flow<Boolean> {
        return _settingRepository.setLabMenuTooltipClosedState(isClosed)
    }
}
