/*
 * Fetches the user's push notification status from SettingRepository as a flow of
 * DataResponse-wrapped PushStatusModel.
 */
package com.quarania.wvbusiness.domain.usecase.setting

import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.repository.setting.SettingRepositoryImpl
import com.quarania.wvbusiness.domain.model.auth.PushStatusModel
import com.quarania.wvbusiness.domain.repository.setting.SettingRepository
import kotlinx.coroutines.flow.Flow

/**
 * Get User Push Info
 *
 * 사용자의 푸시알림 정보를 가져오는 usecase
 * */
@Deprecated(
    message = "GetPushStatusUseCase 중복으로 제거 예정",
)
class GetUserPushInfoUseCase(
    settingRepository: SettingRepository = SettingRepositoryImpl()
) {

    /**
     * Stored once at construction; execute reads it on every call.
     */
    private val _settingRepository: SettingRepository = settingRepository

    /**
     * 사용자의 푸시알림 정보
     *
     * @return 사용자의 푸시알림
     * */
    fun execute(): Flow<DataResponse<PushStatusModel>> = _settingRepository.getUserPushInfo()
}
