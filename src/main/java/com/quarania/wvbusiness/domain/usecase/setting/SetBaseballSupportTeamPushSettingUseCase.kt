/*
 * Forwards a push ID and the cheering team and interest team flags to the same repository method
 * that SetBaseballInterestedTeamPushSettingUseCase calls, and returns its Flow as is.
 */
package com.quarania.wvbusiness.domain.usecase.setting

import com.google.gson.JsonObject
import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.repository.setting.SettingRepositoryImpl
import com.quarania.wvbusiness.domain.repository.setting.SettingRepository
import kotlinx.coroutines.flow.Flow

class SetBaseballSupportTeamPushSettingUseCase(
    private val _settingRepository: SettingRepository = SettingRepositoryImpl(),
) {
    /**
     * Arguments are passed by position, so swapping the repository's two Boolean parameters would
     * silently swap the flags.
     */
    fun execute(pushId: String, cheeringTeamPushYn: Boolean, interestTeamPushYn: Boolean): Flow<DataResponse<JsonObject>> =
        _settingRepository.setBaseballTeamPushSetting(pushId, cheeringTeamPushYn, interestTeamPushYn)
}
