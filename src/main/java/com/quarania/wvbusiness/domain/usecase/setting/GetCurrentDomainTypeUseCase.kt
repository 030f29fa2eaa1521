/*
 * Returns the current DomainType from SettingRepository synchronously, without the flow and
 * DataResponse wrapping that most other setting use cases here have.
 */
package com.quarania.wvbusiness.domain.usecase.setting

import com.quarania.wvbusiness.data.repository.setting.SettingRepositoryImpl
import com.quarania.wvbusiness.definition.DomainType
import com.quarania.wvbusiness.domain.repository.setting.SettingRepository

/**
 * 현재 도메인 Type 설정값을 가져오는 usecase
 * */
class GetCurrentDomainTypeUseCase(
    settingRepository: SettingRepository = SettingRepositoryImpl()
) {

    private val _settingRepository: SettingRepository = settingRepository

    /**
     * A direct call, so it runs on the caller's thread.
     */
    fun execute(): DomainType = _settingRepository.getCurrentDomainType()
}
