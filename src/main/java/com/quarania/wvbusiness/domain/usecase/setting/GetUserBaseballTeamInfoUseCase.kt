package com.quarania.wvbusiness.domain.usecase.setting

import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.repository.setting.SettingRepositoryImpl
import com.quarania.wvbusiness.domain.model.setting.BaseballSettingModel
import com.quarania.wvbusiness.domain.repository.setting.SettingRepository
import kotlinx.coroutines.flow.Flow

/**
 * Get User Baseball Team Info
 *
 * 사용자의 야구 팀 정보를 가져오는 usecase
 * */
class GetUserBaseballTeamInfoUseCase(
    settingRepository: SettingRepository = SettingRepositoryImpl()
) {

    /**
     * This holds the interface type, so any SettingRepository can be injected. Execute returns the
     * repository's BaseballSettingModel Flow unchanged.
     */
    private val _settingRepository: SettingRepository = settingRepository

    /**
     * 사용자의 야구 팀 정보
     *
     * @return 사용자의 야구팀 정보
     * */
    fun execute(): Flow<DataResponse<BaseballSettingModel>> = _settingRepository.getUserBaseballTeamInfo()
}
