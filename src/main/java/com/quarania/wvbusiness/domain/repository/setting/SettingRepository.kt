/*
 * Declares user settings: cellular-data and continuous-playback switches, lab and in-app
 * picture-in-picture flags, developer tools, HTTP and domain selection, push options, baseball
 * team push, and adult PIN and parental controls. Most setters return a Flow of DataResponse, but
 * the lab, in-app PiP, guide, tooltip and developer-tools setters return a bare Flow of Boolean,
 * and their getters return plain Booleans synchronously. Push and PIN calls hand back a raw
 * JsonObject for the caller to inspect.
 */
package com.quarania.wvbusiness.domain.repository.setting

import com.google.gson.JsonObject
import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.definition.AdultSettingOption
import com.quarania.wvbusiness.definition.DomainType
import com.quarania.wvbusiness.domain.model.auth.AdultRestrictStatusModel
import com.quarania.wvbusiness.domain.model.auth.PushStatusModel
import com.quarania.wvbusiness.domain.model.setting.BaseballSettingModel
import kotlinx.coroutines.flow.Flow

/**
 * 사용자 설정 데이터 계층
 */
interface SettingRepository {

    fun setCellularDataInNormalPlaybackSetting(isEnabled: Boolean): Flow<DataResponse<Boolean>>
    fun setCellularDataInAutoPlaybackSetting(isEnabled: Boolean): Flow<DataResponse<Boolean>>
    fun setCellularDataInContentDownloadSetting(isEnabled: Boolean): Flow<DataResponse<Boolean>>
    fun setContinuousPlaybackSetting(isEnabled: Boolean): Flow<DataResponse<Boolean>>
    /**
     * Returns a bare Flow of Boolean, not a DataResponse, unlike the setters around it.
     */
    fun setLabEnabledState(isEnabled: Boolean): Flow<Boolean>
    fun setHttpSetting(isEnabled: Boolean): Flow<DataResponse<Boolean>>
    fun setCurrentDomainType(domainType: DomainType): Flow<DataResponse<Boolean>>

    fun setServicePushSetting(isEnabled: Boolean): Flow<DataResponse<JsonObject>>
    fun setEventPushSetting(isEnabled: Boolean): Flow<DataResponse<JsonObject>>
    /**
     * Each of the three push flags is nullable while isAsync is not, so a caller may pass null for
     * any push kind.
     */
    fun setPushSetting(servicePush: Boolean?, eventPush: Boolean?, nightPush: Boolean?, isAsync: Boolean): Flow<DataResponse<JsonObject>>
    fun setBaseballTeamPushSetting(pushId: String, cheeringTeamPushYn: Boolean, interestTeamPushYn: Boolean): Flow<DataResponse<JsonObject>>
    /**
     * Takes the current PIN plus the new PIN and its repeated entry as three separate strings.
     */
    fun setUserPinAdultChange(pinCode: String, newPinCode: String, rePinCode: String): Flow<DataResponse<JsonObject>>
    fun setUserPinAdultOtt(pinCode: String, adultSettingOption: AdultSettingOption): Flow<DataResponse<JsonObject>>
    fun verifyAdultPinCode(pinCode: String, restrictionTime: Boolean): Flow<DataResponse<JsonObject>>
    fun setParentalControlsSetting(pinCode: String, adultSettingOption: AdultSettingOption): Flow<DataResponse<JsonObject>>

    /**
     * Synchronous read; its setter, setLabEnabledState, returns a Flow of Boolean instead.
     */
    fun getLabEnabledState(): Boolean
    fun getInAppPipEnabledState(): Boolean
    fun setInAppPipEnabledState(isEnabled: Boolean): Flow<Boolean>
    fun getInAppPipGuideShownState(): Boolean
    fun setInAppPipGuideShownState(isShown: Boolean): Flow<Boolean>
    fun getLabMenuTooltipClosedState(): Boolean
    fun setLabMenuTooltipClosedState(isClosed: Boolean): Flow<Boolean>
    fun getDeveloperToolsEnabledState(): Boolean
    fun setDeveloperToolsEnabledState(isEnabled: Boolean): Flow<Boolean>
    /**
     * The cellular, continuous-playback and HTTP getters return Flows of DataResponse, matching
     * their setters above.
     */
    fun getCellularDataInNormalPlaybackSetting(): Flow<DataResponse<Boolean>>
    fun getCellularDataInAutoPlaybackSetting(): Flow<DataResponse<Boolean>>
    fun getCellularDataInContentDownloadSetting(): Flow<DataResponse<Boolean>>
    fun getContinuousPlaybackSetting(): Flow<DataResponse<Boolean>>
    /**
     * Plain synchronous String with no matching setter in this interface.
     */
    fun getCustomerServiceNumber(): String
    fun getHttpSetting(): Flow<DataResponse<Boolean>>
    fun getUserPushInfo(): Flow<DataResponse<PushStatusModel>>
    fun getUserBaseballTeamInfo(): Flow<DataResponse<BaseballSettingModel>>
    /**
     * Push settings are read back as a String inside DataResponse, though they are set with a
     * Boolean.
     */
    fun getServicePushSetting(): Flow<DataResponse<String>>
    fun getEventPushSetting(): Flow<DataResponse<String>>
    /**
     * Returns DomainType directly, while setCurrentDomainType returns a Flow of DataResponse.
     */
    fun getCurrentDomainType(): DomainType

    fun getParentalControlsSetting(): Flow<DataResponse<AdultRestrictStatusModel>>
}
