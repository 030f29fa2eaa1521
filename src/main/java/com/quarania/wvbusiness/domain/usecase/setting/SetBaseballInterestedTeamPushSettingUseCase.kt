/*
 * Wraps one repository call that saves two baseball push flags, cheering team and interest team,
 * for a given push ID, and returns the repository's Flow of a JsonObject response unchanged.
 */
package com.quarania.wvbusiness.domain.usecase.setting

import com.google.gson.JsonObject
import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.repository.setting.SettingRepositoryImpl
import com.quarania.wvbusiness.domain.repository.setting.SettingRepository
import kotlinx.coroutines.flow.Flow

class SetBaseballInterestedTeamPushSettingUseCase(
    private val _settingRepository: SettingRepository = SettingRepositoryImpl(),
) {
    /**
     * Arguments are passed by name, so their order here does not matter.
     */
    fun execute(
        pushId: String,
        cheeringTeamPushYn: Boolean,
        interestTeamPushYn: Boolean
    ): Flow<DataResponse<JsonObject>> = _settingRepository.setBaseballTeamPushSetting(
        pushId = pushId,
        cheeringTeamPushYn = cheeringTeamPushYn,
        interestTeamPushYn = interestTeamPushYn
    )
}
