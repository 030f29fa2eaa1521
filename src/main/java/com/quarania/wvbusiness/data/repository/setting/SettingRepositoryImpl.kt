/*
 * Keeps app settings in a local key-value store (UserDefaultsProvider) and forwards server-side
 * settings calls to a remote data source, returning most results as cold Flows. Local toggles are
 * stored either as booleans or as "y"/"n" strings under string keys. The push-info and
 * parental-controls reads also write a Gson JSON copy of the fetched model, plus derived values,
 * back into the same store before emitting. Because each flow body runs only when collected,
 * nothing is read, written or requested until a caller collects, and every collection repeats the
 * work. The methods that return a plain Boolean read the store immediately.
 */
package com.quarania.wvbusiness.data.repository.setting

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.datasource.setting.SettingDataSource
import com.quarania.wvbusiness.data.datasource.setting.remote.SettingRemoteDataSource
import com.quarania.wvbusiness.data.datasource.toDomain
import com.quarania.wvbusiness.data.network.provier.ApiHeader
import com.quarania.wvbusiness.data.network.provier.ApiQuery
import com.quarania.wvbusiness.data.network.provier.UserDefaultsProvider
import com.quarania.wvbusiness.data.network.provier.QuaraniaApiAuthorizationHeader
import com.quarania.wvbusiness.data.network.provier.QuaraniaApiHeader
import com.quarania.wvbusiness.data.network.provier.QuaraniaApiQuery
import com.quarania.wvbusiness.data.network.provier.QuaraniaUserDefaultsProvider
import com.quarania.wvbusiness.data.translator.auth.toDomain
import com.quarania.wvbusiness.data.translator.auth.PushStatusModelTranslator
import com.quarania.wvbusiness.data.translator.setting.BaseballSettingModelTranslator
import com.quarania.wvbusiness.definition.AdultSettingOption
import com.quarania.wvbusiness.definition.DomainType
import com.quarania.wvbusiness.definition.PushType
import com.quarania.wvbusiness.domain.model.auth.AdultRestrictStatusModel
import com.quarania.wvbusiness.domain.model.auth.PushStatusModel
import com.quarania.wvbusiness.domain.model.setting.BaseballSettingModel
import com.quarania.wvbusiness.domain.repository.setting.SettingRepository

import com.quarania.wvbusiness.manager.UserDefaultsManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Every dependency has a default instance, so the class can be built with no arguments.
 * apiAuthorizationHeader is passed on every push-related call. apiHeader is passed on the
 * parental-control, PIN and baseball calls. apiQuery is passed on every remote call.
 */
class SettingRepositoryImpl(
    private val apiHeader: ApiHeader = QuaraniaApiHeader(),
    private val apiAuthorizationHeader: ApiHeader = QuaraniaApiAuthorizationHeader(),
    private val apiQuery: ApiQuery = QuaraniaApiQuery(),
    private val userDefaultsProvider: UserDefaultsProvider = QuaraniaUserDefaultsProvider(),
) : SettingRepository {

    /**
     * Built here rather than passed in, so the remote source cannot be swapped through the
     * constructor.
     */
    private val remoteSettingDataSource: SettingDataSource = SettingRemoteDataSource()

    /**
     * Emits exactly one value per collection, read from the store at collect time. It is true when
     * the key has never been written, and otherwise the value last stored by
     * setCellularDataInAutoPlaybackSetting.
     */
    override fun getCellularDataInAutoPlaybackSetting(): Flow<DataResponse.Success<Boolean>> {
        val defaultValue = true
        return flow {
            emit(
                DataResponse.Success(
                    userDefaultsProvider.getBoolean(
                        "pref_player_auto_play_setting", defaultValue
                    )
                )
            )
        }
    }

    /**
     * Same pattern as the auto-playback getter: it defaults to true and pairs with
     * setCellularDataInContentDownloadSetting on the same key.
     */
    override fun getCellularDataInContentDownloadSetting(): Flow<DataResponse.Success<Boolean>> {
        val defaultValue = true
        return flow {
            emit(
                DataResponse.Success(
                    userDefaultsProvider.getBoolean(
                        "pref_download_setting", defaultValue
                    )
                )
            )
        }
    }

    /**
     * Reads the key written by setCellularDataInNormalPlaybackSetting and defaults to true when it
     * is unset.
     */
    override fun getCellularDataInNormalPlaybackSetting(): Flow<DataResponse.Success<Boolean>> {
        val defaultValue = true
        return flow {
            emit(
                DataResponse.Success(
                    userDefaultsProvider.getBoolean(
                        "pref_player_network_setting", defaultValue
                    )
                )
            )
        }
    }

    /**
     * Reads the key written by setContinuousPlaybackSetting and defaults to true when it is unset.
     */
    override fun getContinuousPlaybackSetting(): Flow<DataResponse.Success<Boolean>> {
        val defaultValue = true
        return flow {
            emit(
                DataResponse.Success(
                    userDefaultsProvider.getBoolean(
                        "pref_next_auto_play_setting", defaultValue
                    )
                )
            )
        }
    }

    /**
     * When nothing is stored, RELEASE's domain name is used, so a fresh install resolves to
     * RELEASE. A stored name is mapped back through findByDomainName, which is the same field
     * setCurrentDomainType writes.
     */
    override fun getCurrentDomainType(): DomainType =
        DomainType.findByDomainName(
            userDefaultsProvider.getString(
                "current_domain_name",
                DomainType.RELEASE.domainName
            )
        )

    /**
     * Returns a fixed string and does no lookup.
     */
    override fun getCustomerServiceNumber(): String = "0000-0000"

    /**
     * The remote result only refreshes the cached push info. The emitted value always comes from
     * the local event key, whether or not the request succeeded.
     */
    override fun getEventPushSetting(): Flow<DataResponse.Success<String>> {
        return flow {
            // Refresh the cached push info before reading the stored setting
            when (val pushStatusModel = remoteSettingDataSource.getUserPushInfo(
                apiAuthorizationHeader, apiQuery
            ).toDomain(PushStatusModelTranslator)) {
                is DataResponse.Success -> {
                    // The whole translated push model is stored as JSON under the same key that
                    // getUserPushInfo and getServicePushSetting write.
                    userDefaultsProvider.put(
                        "pref_push_info",
                        Gson().toJson(pushStatusModel.data)
                    )
                }

                else -> {

                }
            }

            // This is the "y"/"n" string last written by setEventPushSetting, not a field of the
            // push model fetched above.
            emit(
                DataResponse.Success(
                    userDefaultsProvider.getString("pref_event_push_setting")
                )
            )
        }
    }

    /**
     * Defaults to true when unset, and pairs with setHttpSetting.
     */
    override fun getHttpSetting(): Flow<DataResponse.Success<Boolean>> {
        return flow {
            emit(
                DataResponse.Success(
                    userDefaultsProvider.getBoolean(
                        "pref_http_setting",
                        true
                    )
                )
            )
        }
    }

    /**
     * A synchronous read with no Flow, and false when the key is unset.
     */
    override fun getLabEnabledState(): Boolean =
        userDefaultsProvider.getBoolean("pref_lab_enabled_state", false)

    override fun getParentalControlsSetting(): Flow<DataResponse.Success<AdultRestrictStatusModel>> =
        flow {
            val adultRestrictStatusModelResponse =
                remoteSettingDataSource.getParentalControlsSetting(apiHeader, apiQuery)
            // Any non-Success response is replaced by a local fallback model, so the code below
            // always has a model to work with.
            val adultRestrictStatusModel =
                adultRestrictStatusModelResponse
                    .let { adultRestrictStatusModelDTO ->
                        (if (adultRestrictStatusModelDTO is DataResponse.Success) {
                            adultRestrictStatusModelDTO.data.toDomain()
                        } else {
                            // Fallback when the server request fails
                            AdultRestrictStatusModel(false, "n", settings = "N")
                        })
                    }

            // Only a successful response is stored, so a failed request leaves the saved adult
            // object, setting and target age as they were.
            userDefaultsProvider.takeIf { adultRestrictStatusModelResponse is DataResponse.Success }?.run {
                put(
                    "pref_user_adult_setting_object",
                    Gson().toJson(adultRestrictStatusModel)
                )
                // The raw settings string is stored on its own as well as inside the JSON object,
                // so readers can get it without parsing.
                put("pref_adult_contents_setting", adultRestrictStatusModel.settings)

                // The target age is derived from settings. If settings equals
                // AdultSettingOption.LOCK.type, LOCK's targetAge is stored. Any other value,
                // including the fallback's "N" if it differs from LOCK.type, stores NONE's
                // targetAge.
                put(
                    "pref_target_age",
                    when (adultRestrictStatusModel.settings) {
                        AdultSettingOption.LOCK.type -> AdultSettingOption.LOCK.targetAge
                        else -> AdultSettingOption.NONE.targetAge
                    }
                )
            }

            // The result is wrapped in Success even when the fallback was used, so collectors
            // cannot tell a failed request from a real response by its type.
            emit(DataResponse.Success(adultRestrictStatusModel))
        }

    /**
     * Same flow as getEventPushSetting. Push info is refreshed when the request succeeds, and the
     * local service key is emitted either way.
     */
    override fun getServicePushSetting(): Flow<DataResponse.Success<String>> {
        return flow {
            // Refresh the cached push info before reading the stored setting
            when (val pushStatusModel = remoteSettingDataSource.getUserPushInfo(
                apiAuthorizationHeader, apiQuery
            ).toDomain(PushStatusModelTranslator)) {
                is DataResponse.Success -> {
                    userDefaultsProvider.put(
                        "pref_push_info",
                        Gson().toJson(pushStatusModel.data)
                    )
                }

                else -> {

                }
            }

            // This is the "y"/"n" value written by setServicePushSetting.
            emit(
                DataResponse.Success(
                    userDefaultsProvider.getString("pref_service_push_setting")
                )
            )
        }
    }

    /**
     * The translated response is passed through unchanged, failures included, and nothing is
     * cached.
     */
    override fun getUserBaseballTeamInfo(): Flow<DataResponse<BaseballSettingModel>> {
        return flow {
            emit(
                remoteSettingDataSource.getUserBaseBallTeamInfo(apiHeader, apiQuery)
                    .toDomain(BaseballSettingModelTranslator)
            )
        }
    }

    /**
     * Unlike the event and service getters, this emits the remote response itself, so failures
     * reach the caller.
     */
    override fun getUserPushInfo(): Flow<DataResponse<PushStatusModel>> {
        return flow {
            val pushStatusModelDataResponse =
                remoteSettingDataSource.getUserPushInfo(apiAuthorizationHeader, apiQuery)
                    .toDomain(PushStatusModelTranslator)

            // The cache is written only on success, so after a failure the previous JSON under
            // "pref_push_info" remains.
            if (pushStatusModelDataResponse is DataResponse.Success) {
                userDefaultsProvider.put(
                    "pref_push_info",
                    Gson().toJson(pushStatusModelDataResponse.data)
                )
            }

            emit(pushStatusModelDataResponse)
        }
    }

    /**
     * The flags and pushId are forwarded unchanged and nothing is stored locally.
     */
    override fun setBaseballTeamPushSetting(
        pushId: String, cheeringTeamPushYn: Boolean, interestTeamPushYn: Boolean
    ): Flow<DataResponse<JsonObject>> {
        return flow {
            emit(
                remoteSettingDataSource.setBaseBallTeamPushSetting(
                    pushId,
                    cheeringTeamPushYn,
                    interestTeamPushYn,
                    apiHeader,
                    apiQuery
                )
            )
        }
    }

    /**
     * Each local setter writes first and then echoes the input back as Success. No remote call is
     * made.
     */
    override fun setCellularDataInAutoPlaybackSetting(isEnabled: Boolean): Flow<DataResponse.Success<Boolean>> {
        return flow {
            userDefaultsProvider.putBoolean("pref_player_auto_play_setting", isEnabled)
            emit(DataResponse.Success(isEnabled))
        }
    }

    override fun setCellularDataInContentDownloadSetting(isEnabled: Boolean): Flow<DataResponse.Success<Boolean>> {
        return flow {
            userDefaultsProvider.putBoolean("pref_download_setting", isEnabled)
            emit(DataResponse.Success(isEnabled))
        }
    }

    override fun setCellularDataInNormalPlaybackSetting(isEnabled: Boolean): Flow<DataResponse.Success<Boolean>> {
        return flow {
            userDefaultsProvider.putBoolean("pref_player_network_setting", isEnabled)
            emit(DataResponse.Success(isEnabled))
        }
    }

    override fun setContinuousPlaybackSetting(isEnabled: Boolean): Flow<DataResponse.Success<Boolean>> {
        return flow {
            userDefaultsProvider.putBoolean("pref_next_auto_play_setting", isEnabled)
            emit(DataResponse.Success(isEnabled))
        }
    }

    /**
     * The domain name is stored, and getCurrentDomainType maps it back. The emitted value is
     * always true.
     */
    override fun setCurrentDomainType(domainType: DomainType): Flow<DataResponse.Success<Boolean>> {
        return flow {
            userDefaultsProvider.put("current_domain_name", domainType.domainName)
            emit(DataResponse.Success(true))
        }
    }

    /**
     * The local "y"/"n" string is written before the server is called, so it stays changed even
     * when the remote response is a failure. The caller receives the remote response.
     */
    override fun setEventPushSetting(isEnabled: Boolean): Flow<DataResponse<JsonObject>> {
        return flow {
            userDefaultsProvider.put(
                "pref_event_push_setting",
                if (isEnabled) "y" else "n"
            )

            emit(
                remoteSettingDataSource.setUserPushSetting(
                    PushType.EVENT, isEnabled, apiAuthorizationHeader, apiQuery
                )
            )
        }
    }

    /**
     * Writes the value getHttpSetting reads and echoes the input.
     */
    override fun setHttpSetting(isEnabled: Boolean): Flow<DataResponse.Success<Boolean>> {
        return flow {
            userDefaultsProvider.putBoolean("pref_http_setting", isEnabled)
            emit(DataResponse.Success(isEnabled))
        }
    }

    /**
     * Returns a bare Boolean flow rather than DataResponse. The stored value is read back
     * synchronously by getLabEnabledState.
     */
    override fun setLabEnabledState(isEnabled: Boolean): Flow<Boolean> {
        return flow {
            userDefaultsProvider.putBoolean("pref_lab_enabled_state", isEnabled)
            emit(isEnabled)
        }
    }

    /**
     * Uses the shared key constant, so other code using UserDefaultsManager.SettingKey reads the
     * same entry. It is false when unset.
     */
    override fun getInAppPipEnabledState(): Boolean =
        userDefaultsProvider.getBoolean(UserDefaultsManager.SettingKey.IN_APP_PIP_ENABLED_STATE, false)

    /**
     * Writes the key read by getInAppPipEnabledState and echoes the input.
     */
    override fun setInAppPipEnabledState(isEnabled: Boolean): Flow<Boolean> {
        return flow {
            userDefaultsProvider.putBoolean(UserDefaultsManager.SettingKey.IN_APP_PIP_ENABLED_STATE, isEnabled)
            emit(isEnabled)
        }
    }

    /**
     * Returns false until setInAppPipGuideShownState has stored true.
     */
    override fun getInAppPipGuideShownState(): Boolean =
        userDefaultsProvider.getBoolean(UserDefaultsManager.SettingKey.IN_APP_PIP_GUIDE_SHOWN_STATE, false)

    /**
     * Writes the key read by getInAppPipGuideShownState and echoes the input.
     */
    override fun setInAppPipGuideShownState(isShown: Boolean): Flow<Boolean> {
        return flow {
            userDefaultsProvider.putBoolean(UserDefaultsManager.SettingKey.IN_APP_PIP_GUIDE_SHOWN_STATE, isShown)
            emit(isShown)
        }
    }

    /**
     * Returns false until setLabMenuTooltipClosedState has stored true.
     */
    override fun getLabMenuTooltipClosedState(): Boolean =
        userDefaultsProvider.getBoolean(UserDefaultsManager.SettingKey.LAB_MENU_TOOLTIP_CLOSED_STATE, false)

    /**
     * Writes the key read by getLabMenuTooltipClosedState and echoes the input.
     */
    override fun setLabMenuTooltipClosedState(isClosed: Boolean): Flow<Boolean> {
        return flow {
            userDefaultsProvider.putBoolean(UserDefaultsManager.SettingKey.LAB_MENU_TOOLTIP_CLOSED_STATE, isClosed)
            emit(isClosed)
        }
    }

    /**
     * Returns false when unset.
     */
    override fun getDeveloperToolsEnabledState(): Boolean =
        userDefaultsProvider.getBoolean(UserDefaultsManager.SettingKey.DEVELOPER_TOOLS_ENABLED_STATE, false)

    /**
     * Writes the key read by getDeveloperToolsEnabledState and echoes the input.
     */
    override fun setDeveloperToolsEnabledState(isEnabled: Boolean): Flow<Boolean> {
        return flow {
            userDefaultsProvider.putBoolean(UserDefaultsManager.SettingKey.DEVELOPER_TOOLS_ENABLED_STATE, isEnabled)
            emit(isEnabled)
        }
    }

    /**
     * The remote result is forwarded and the local adult keys are not updated. They change only
     * when getParentalControlsSetting is next collected with a successful response.
     */
    override fun setParentalControlsSetting(
        pinCode: String, adultSettingOption: AdultSettingOption
    ): Flow<DataResponse<JsonObject>> {
        return flow {
            emit(
                remoteSettingDataSource.setParentalControlsSetting(
                    pinCode, adultSettingOption, apiHeader, apiQuery
                )
            )
        }
    }

    /**
     * The nullable flags are forwarded as they are, and nothing is written locally. How a null
     * flag is treated is decided by the data source.
     */
    override fun setPushSetting(
        servicePush: Boolean?, eventPush: Boolean?, nightPush: Boolean?, isAsync: Boolean
    ): Flow<DataResponse<JsonObject>> {
        return flow {
            emit(
                remoteSettingDataSource.setPushSetting(
                    servicePush, eventPush, nightPush, isAsync, apiAuthorizationHeader, apiQuery
                )
            )
        }
    }

    /**
     * Same order as setEventPushSetting: the local string is written first, then the SERVICE push
     * type is sent and the remote response is emitted.
     */
    override fun setServicePushSetting(isEnabled: Boolean): Flow<DataResponse<JsonObject>> {
        return flow {
            userDefaultsProvider.put(
                "pref_service_push_setting",
                if (isEnabled) "y" else "n"
            )
            emit(
                remoteSettingDataSource.setUserPushSetting(
                    PushType.SERVICE, isEnabled, apiAuthorizationHeader, apiQuery
                )
            )
        }
    }

    /**
     * All three PIN values go to the server as given, with no local comparison between newPinCode
     * and rePinCode.
     */
    override fun setUserPinAdultChange(
        pinCode: String, newPinCode: String, rePinCode: String
    ): Flow<DataResponse<JsonObject>> {
        return flow {
            emit(
                remoteSettingDataSource.setUserPinAdultChange(
                    pinCode, newPinCode, rePinCode, apiHeader, apiQuery
                )
            )
        }
    }

    /**
     * The PIN and the option are forwarded, and nothing is stored locally.
     */
    override fun setUserPinAdultOtt(
        pinCode: String, adultSettingOption: AdultSettingOption
    ): Flow<DataResponse<JsonObject>> {
        return flow {
            emit(
                remoteSettingDataSource.setUserPinAdultOtt(
                    pinCode, adultSettingOption, apiHeader, apiQuery
                )
            )
        }
    }

    /**
     * The second argument to the data source is always null here.
     */
    override fun verifyAdultPinCode(
        pinCode: String, restrictionTime: Boolean
    ): Flow<DataResponse<JsonObject>> {
        return flow {
            remoteSettingDataSource.verifyAdultPinCode(pinCode, null, apiHeader, apiQuery)
                .also { dataResponse ->
                    if (restrictionTime) {
                        // This runs only when restrictionTime is true. saveRestrictionTime
                        // receives the response whatever its type.
                        dataResponse.saveRestrictionTime(userDefaultsProvider)
                    }

                    // Emitting inside also means the response reaches the collector after any
                    // restriction-time save has finished.
                    emit(dataResponse)
                }
        }
    }
}
