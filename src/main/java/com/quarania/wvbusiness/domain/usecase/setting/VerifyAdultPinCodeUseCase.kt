/*
 * Checks an adult PIN code through the repository and returns the Flow of its JsonObject response,
 * which is the only place the outcome is available.
 */
package com.quarania.wvbusiness.domain.usecase.setting

import com.google.gson.JsonObject
import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.repository.setting.SettingRepositoryImpl
import com.quarania.wvbusiness.domain.repository.setting.SettingRepository
import kotlinx.coroutines.flow.Flow

class VerifyAdultPinCodeUseCase(
    private val _settingRepository: SettingRepository = SettingRepositoryImpl(),
) {
    /**
     * restrictionTime defaults to false when callers omit it, and both values are passed by name.
     */
    fun execute(
        pinCode: String,
        restrictionTime: Boolean = false
    ): Flow<DataResponse<JsonObject>> = _settingRepository.verifyAdultPinCode(
        pinCode = pinCode, restrictionTime = restrictionTime
    )
}
