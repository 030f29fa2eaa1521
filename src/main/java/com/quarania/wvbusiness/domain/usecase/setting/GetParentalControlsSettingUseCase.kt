/*
 * Reads the parental-controls setting from SettingRepository as a flow of DataResponse-wrapped
 * AdultRestrictStatusModel, so the result is a model object rather than a single flag.
 */
package com.quarania.wvbusiness.domain.usecase.setting

import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.repository.setting.SettingRepositoryImpl
import com.quarania.wvbusiness.domain.model.auth.AdultRestrictStatusModel
import com.quarania.wvbusiness.domain.repository.setting.SettingRepository
import kotlinx.coroutines.flow.Flow

/**
 * 청소년 보호 설정값을 가져오는 usecase
 * */
class GetParentalControlsSettingUseCase(
    settingRepository: SettingRepository = SettingRepositoryImpl()
) {

    private val _settingRepository: SettingRepository = settingRepository

    /**
     * The model is passed through unchanged, and each call asks the repository again.
     */
    fun execute(): Flow<DataResponse<AdultRestrictStatusModel>> = _settingRepository.getParentalControlsSetting()
}
