package com.quarania.wvbusiness.domain.usecase.setting

import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.repository.setting.SettingRepositoryImpl
import com.quarania.wvbusiness.domain.repository.setting.SettingRepository
import kotlinx.coroutines.flow.Flow

/**
 * 셀룰러 데이터 사용 -> 콘텐츠 다운로드 시 설정값을 가져오는 usecase
 * */
class GetCellularDataInContentDownloadSettingUseCase(
    settingRepository: SettingRepository = SettingRepositoryImpl()
) {

    /**
     * This holds the interface type, so any SettingRepository can be injected. Execute passes the
     * repository's download setting Flow through unchanged.
     */
    private val _settingRepository: SettingRepository = settingRepository

    /**
     * 셀룰러 데이터 사용 -> 콘텐츠 다운로드 시 설정값
     *
     * @return 콘텐츠 다운로드시 설정값
     * */
    fun execute(): Flow<DataResponse<Boolean>> = _settingRepository.getCellularDataInContentDownloadSetting()
}
