/*
 * Submits a PIN code together with an AdultSettingOption to the repository's parental controls
 * call, and returns its Flow of a JsonObject response.
 */
package com.quarania.wvbusiness.domain.usecase.setting

import com.google.gson.JsonObject
import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.repository.setting.SettingRepositoryImpl
import com.quarania.wvbusiness.definition.AdultSettingOption
import com.quarania.wvbusiness.domain.repository.setting.SettingRepository
import kotlinx.coroutines.flow.Flow

class SetParentalControlsSettingUseCase(
    private val _settingRepository: SettingRepository = SettingRepositoryImpl(),
) {
    /**
     * The PIN is forwarded as given; its length and format are not checked here.
     */
    fun execute(
        pinCode: String,
        adultSettingOption: AdultSettingOption
    ): Flow<DataResponse<JsonObject>> = _settingRepository.setParentalControlsSetting(
        pinCode, adultSettingOption
    )
}
