/*
 * Sends a PIN code and an AdultSettingOption to the repository's adult OTT call, and returns its
 * JsonObject response Flow unchanged.
 */
package com.quarania.wvbusiness.domain.usecase.setting

import com.google.gson.JsonObject
import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.repository.setting.SettingRepositoryImpl
import com.quarania.wvbusiness.definition.AdultSettingOption
import com.quarania.wvbusiness.domain.repository.setting.SettingRepository
import kotlinx.coroutines.flow.Flow

class SetUserPinAdultOttUseCase(
    private val _settingRepository: SettingRepository = SettingRepositoryImpl(),
) {
    /**
     * Takes the same inputs as SetParentalControlsSettingUseCase but calls a different repository
     * method, so the two are not interchangeable.
     */
    fun execute(
        pinCode: String,
        adultSettingOption: AdultSettingOption
    ): Flow<DataResponse<JsonObject>> = _settingRepository.setUserPinAdultOtt(
        pinCode, adultSettingOption
    )
}
