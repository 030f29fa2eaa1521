/*
 * Records which DomainType is current by passing it to the repository, and returns the Flow of a
 * Boolean response it produces; the use case keeps no state of its own.
 */
package com.quarania.wvbusiness.domain.usecase.setting

import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.repository.setting.SettingRepositoryImpl
import com.quarania.wvbusiness.definition.DomainType
import com.quarania.wvbusiness.domain.repository.setting.SettingRepository
import kotlinx.coroutines.flow.Flow

class SetCurrentDomainTypeUseCase(
        private val _settingRepository: SettingRepository = SettingRepositoryImpl(),
) {
    fun execute(domainType: DomainType): Flow<DataResponse<Boolean>>  =
            _settingRepository.setCurrentDomainType(domainType)
}
