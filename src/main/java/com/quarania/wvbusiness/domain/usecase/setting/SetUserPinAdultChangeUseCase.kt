/*
 * Changes the adult PIN by sending the current PIN, the new PIN and its repeat to the repository,
 * and returns a Flow of a JsonObject response.
 */
package com.quarania.wvbusiness.domain.usecase.setting

import com.google.gson.JsonObject
import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.repository.setting.SettingRepositoryImpl
import com.quarania.wvbusiness.domain.repository.setting.SettingRepository
import kotlinx.coroutines.flow.Flow

class SetUserPinAdultChangeUseCase(
    private val _settingRepository: SettingRepository = SettingRepositoryImpl(),
) {
    /**
     * newPinCode and rePinCode are not compared here; all three strings go on in this order.
     */
    fun execute(
        pinCode: String,
        newPinCode: String,
        rePinCode: String
    ): Flow<DataResponse<JsonObject>> = _settingRepository.setUserPinAdultChange(
        pinCode,
        newPinCode,
        rePinCode
    )
}
