/*
 * Returns the customer service phone number from SettingRepository as a plain String,
 * synchronously and without DataResponse wrapping.
 */
package com.quarania.wvbusiness.domain.usecase.setting

import com.quarania.wvbusiness.data.repository.setting.SettingRepositoryImpl
import com.quarania.wvbusiness.domain.repository.setting.SettingRepository

/**
 * 고객센터 전화번호를 가져오는 usecase
 *
 * */
class GetCustomerServiceNumberUseCase(
    settingRepository: SettingRepository = SettingRepositoryImpl()
) {

    private val _settingRepository: SettingRepository = settingRepository

    /**
     * No formatting is applied; the repository's String is returned as is.
     */
    fun execute(): String = _settingRepository.getCustomerServiceNumber()
}
