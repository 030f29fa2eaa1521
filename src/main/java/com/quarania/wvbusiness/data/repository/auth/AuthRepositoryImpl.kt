/*
 * Wraps the auth data sources behind AuthRepository and copies each successful answer into the
 * shared AuthInfoStorage object or into the user-defaults store. Most methods return a cold flow,
 * so the data-source call, the storage write and the translation all run again on every
 * collection, not when the method is called. The write comes first, so anything that reads storage
 * right after receiving an emission already sees the new value. The save helpers do nothing unless
 * they get a DataResponse.Success, so an error keeps the values stored earlier. The methods that
 * take a JSON string run the same helpers by wrapping the parsed DTO in a Success.
 */
package com.quarania.wvbusiness.data.repository.auth

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.datasource.auth.AuthDataSource
import com.quarania.wvbusiness.data.datasource.auth.local.AuthLocalDataSource
import com.quarania.wvbusiness.data.datasource.auth.remote.AuthRemoteDataSource
import com.quarania.wvbusiness.data.datasource.toDomain
import com.quarania.wvbusiness.data.model.auth.AdultRestrictStatusModelDTO
import com.quarania.wvbusiness.data.model.auth.EncryptedUnoModelDTO
import com.quarania.wvbusiness.data.model.auth.GUIDModelDTO
import com.quarania.wvbusiness.data.model.auth.IPModelDTO
import com.quarania.wvbusiness.data.model.auth.PermitModelDTO
import com.quarania.wvbusiness.data.model.auth.ProfileModelDTO
import com.quarania.wvbusiness.data.model.auth.ProfileModelV1DTO
import com.quarania.wvbusiness.data.model.auth.PushStatusModelDTO
import com.quarania.wvbusiness.data.model.auth.SignInUserModelDTO
import com.quarania.wvbusiness.data.model.auth.SignInQuaraniaOnModelDTO
import com.quarania.wvbusiness.data.model.auth.UserModelDTO
import com.quarania.wvbusiness.data.model.auth.UserModelV1DTO
import com.quarania.wvbusiness.data.model.auth.QuaraniaOnAdultRestrictStatusModelDTO
import com.quarania.wvbusiness.data.model.auth.QuaraniaOnModelDTO
import com.quarania.wvbusiness.data.network.provier.ApiHeader
import com.quarania.wvbusiness.data.network.provier.ApiQuery
import com.quarania.wvbusiness.data.network.provier.QuaraniaApiAccountHeader
import com.quarania.wvbusiness.data.network.provier.QuaraniaApiAuthorizationHeader
import com.quarania.wvbusiness.data.network.provier.QuaraniaApiHeader
import com.quarania.wvbusiness.data.network.provier.QuaraniaApiQuery
import com.quarania.wvbusiness.data.network.provier.QuaraniaTelephonyNetworkNetworkProperty
import com.quarania.wvbusiness.data.network.provier.QuaraniaUserDefaultsProvider
import com.quarania.wvbusiness.data.network.provier.TelephonyNetworkProperty
import com.quarania.wvbusiness.data.network.provier.UserDefaultsProvider
import com.quarania.wvbusiness.data.translator.auth.AccountEditVerificationModelTranslator
import com.quarania.wvbusiness.data.translator.auth.AdultRestrictStatusModelTranslator
import com.quarania.wvbusiness.data.translator.auth.EncryptedUnoModelTranslator
import com.quarania.wvbusiness.data.translator.auth.GUIDModelTranslator
import com.quarania.wvbusiness.data.translator.auth.IPModelTranslator
import com.quarania.wvbusiness.data.translator.auth.MySummaryModelTranslator
import com.quarania.wvbusiness.data.translator.auth.ProfileListModelTranslator
import com.quarania.wvbusiness.data.translator.auth.ProfileListModelV1Translator
import com.quarania.wvbusiness.data.translator.auth.ProfileModelTranslator
import com.quarania.wvbusiness.data.translator.auth.ProfileModelV1Translator
import com.quarania.wvbusiness.data.translator.auth.QuaraniaOnAdultRestrictStatusModelTranslator
import com.quarania.wvbusiness.data.translator.auth.QuaraniaOnModelTranslator
import com.quarania.wvbusiness.data.translator.auth.ServiceUpdateModelTranslator
import com.quarania.wvbusiness.data.translator.auth.ShortUrlModelTranslator
import com.quarania.wvbusiness.data.translator.auth.SignInQuaraniaOnModelTranslator
import com.quarania.wvbusiness.data.translator.auth.SignInUserModelTranslator
import com.quarania.wvbusiness.data.translator.auth.SktAuthModelTranslator
import com.quarania.wvbusiness.data.translator.auth.UserModelTranslator
import com.quarania.wvbusiness.data.translator.auth.UserModelV1Translator
import com.quarania.wvbusiness.data.translator.auth.toDomain
import com.quarania.wvbusiness.definition.AccountApiVersion
import com.quarania.wvbusiness.definition.AdultSettingOption
import com.quarania.wvbusiness.definition.LoginType
import com.quarania.wvbusiness.definition.OrderType
import com.quarania.wvbusiness.definition.QRCodeType
import com.quarania.wvbusiness.definition.UrlConstants
import com.quarania.wvbusiness.domain.model.auth.AccountEditVerificationModel
import com.quarania.wvbusiness.domain.model.auth.AdultRestrictStatusModel
import com.quarania.wvbusiness.domain.model.auth.EncryptedUnoModel
import com.quarania.wvbusiness.domain.model.auth.GUIDModel
import com.quarania.wvbusiness.domain.model.auth.IPModel
import com.quarania.wvbusiness.domain.model.auth.MySummaryModel
import com.quarania.wvbusiness.domain.model.auth.ProfileListModel
import com.quarania.wvbusiness.domain.model.auth.ProfileModel
import com.quarania.wvbusiness.domain.model.auth.PushStatusModel
import com.quarania.wvbusiness.domain.model.auth.QuaraniaOnAdultRestrictStatusModel
import com.quarania.wvbusiness.domain.model.auth.QuaraniaOnModel
import com.quarania.wvbusiness.domain.model.auth.ServiceUpdateModel
import com.quarania.wvbusiness.domain.model.auth.ShortUrlModel
import com.quarania.wvbusiness.domain.model.auth.SignInQuaraniaOnModel
import com.quarania.wvbusiness.domain.model.auth.SignInUserModel
import com.quarania.wvbusiness.domain.model.auth.SktAuthModel
import com.quarania.wvbusiness.domain.model.auth.UserModel
import com.quarania.wvbusiness.domain.repository.auth.AuthRepository
import com.quarania.wvbusiness.domain.storage.AuthInfoStorage
import com.quarania.wvbusiness.manager.StaticVersionManager
import com.quarania.wvbusiness.manager.VersionManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

// AdultRestrictStatusModel 저장
private fun DataResponse<AdultRestrictStatusModelDTO>.saveAdultRestrictStatus() {
    // Only a Success writes. The model is stored first, and then the setting option is derived
    // from its settings field through AdultSettingOption.findOption, so both stored values come
    // from the same response.
    if (this is DataResponse.Success) {
        val model = data.toDomain()
        AuthInfoStorage.updateAdultRestrictStatus(model)
        // AdultRestrictStatusModel to AdultSettingOption
        AuthInfoStorage.updateAdultSettingOption(AdultSettingOption.findOption(model.settings))
    }
}

// AuthInfoStorage의 encryptedUno값 저장
private fun DataResponse<EncryptedUnoModelDTO>.saveEncryptedUnoInfo() {
    if (this is DataResponse.Success) {
        // A null or empty data string is skipped, so the encrypted uno stored earlier stays in
        // place instead of being blanked.
        if (!data.data.isNullOrEmpty()) {
            AuthInfoStorage.updateEncryptedUno(data.data)
        }
    }
}

// ipModel 저장
private fun DataResponse<IPModelDTO>.saveIP() {
    if (this is DataResponse.Success) {
        AuthInfoStorage.updateUserIp(data.toDomain())
    }
}

// 프로필 정보 저장
private fun DataResponse<ProfileModelDTO>.saveProfileModelInfo() {
    if (this is DataResponse.Success) {
        AuthInfoStorage.updateUserProfile(data.toDomain())
    }
}

// V1 프로필 정보 저장
private fun DataResponse<ProfileModelV1DTO>.saveProfileModelV1Info() {
    if (this is DataResponse.Success) {
        AuthInfoStorage.updateUserProfile(data.toDomain())
    }
}

// PushStatusModel 저장 (AuthInfoStorage 및 UserDefaults)
internal fun DataResponse<PushStatusModelDTO>.savePushStatusModel(userDefaultsProvider: UserDefaultsProvider) {
    if (this is DataResponse.Success) {
        // A missing eventPush, servicePush or nightPush block counts as no consent (false) and its
        // date stays null. For example, a response carrying only servicePush with consent true
        // stores event false, service true and night false.
        PushStatusModel(
            data.eventPush?.consent ?: false,
            data.eventPush?.consentDate,
            data.servicePush?.consent ?: false,
            data.servicePush?.consentDate,
            data.nightPush?.consent ?: false,
            data.nightPush?.consentDate,
        ).apply {
            // The same model goes to AuthInfoStorage and, serialized by a new Gson instance, to
            // the "pref_push_info" key in user defaults.
            AuthInfoStorage.updatePushStatus(this)
            userDefaultsProvider.put("pref_push_info", Gson().toJson(this))
        }
    }
}

// SignInModel 저장
private fun DataResponse<SignInUserModelDTO>.saveSignInUserModel() {
    if (this is DataResponse.Success) {
        AuthInfoStorage.updateSignInModel(data.toDomain())
    }
}

// SignInQuaraniaOnModel 저장
private fun DataResponse<SignInQuaraniaOnModelDTO>.saveSignInQuaraniaOnModel() {
    if (this is DataResponse.Success) {
        AuthInfoStorage.updateSignInQuaraniaOn(data.toDomain())
        // A successful sign-in here also sets the login type to GENERAL, replacing the type stored
        // by any earlier sign-in.
        AuthInfoStorage.updateLoginType(LoginType.GENERAL)
    }
}

// UserModel 저장
private fun DataResponse<UserModelDTO>.saveUserModelInfo() {
    // Push consent is built from appPush and servicePush alone, passed by position as the first
    // four PushStatusModel arguments; a null flag becomes false. The login account type is then
    // derived from the translated model before the model itself is stored.
    if (this is DataResponse.Success) {
        // PushStatusModel 저장
        PushStatusModel(
            data.appPush ?: false,
            data.appPushAgreeDate,
            data.servicePush ?: false,
            data.servicePushAgreeDate,
        ).run {
            AuthInfoStorage.updatePushStatus(this)
        }

        val userModel = data.toDomain()
        // 로그인 계정 유형 저장
        AuthInfoStorage.updateLoginAccountType(userModel)
        // UserModel 저장
        AuthInfoStorage.updateUserModel(userModel)
    }
}

/**
 * Same steps as saveUserModelInfo, except that push status is not read from the response: a
 * default-constructed PushStatusModel replaces whatever was stored.
 */
private fun DataResponse<UserModelV1DTO>.saveUserModelV1Info() {
    if (this is DataResponse.Success) {
        // 기본값 PushStatusModel 저장
        PushStatusModel().run {
            AuthInfoStorage.updatePushStatus(this)
        }
        val userModel = data.toDomain()
        // 로그인 계정 유형 저장
        AuthInfoStorage.updateLoginAccountType(userModel)
        // UserModel 저장
        AuthInfoStorage.updateUserModel(userModel)
    }
}

// QuaraniaOn 성인 인증 상태 저장
private fun DataResponse<QuaraniaOnAdultRestrictStatusModelDTO>.saveQuaraniaOnAdultRestrictStatusModel() {
    if (this is DataResponse.Success) {
        AuthInfoStorage.updateQuaraniaOnAdultCertification(data.toDomain())
    }
}

// AuthInfoStorage에 quaraniaOn 저장
private fun DataResponse<QuaraniaOnModelDTO>.saveQuaraniaOnModel() {
    if (this is DataResponse.Success) {
        AuthInfoStorage.updateQuaraniaOn(data.toDomain())
    }
}

// permit 값 저장
private fun DataResponse<PermitModelDTO>.update(
    userDefaultsProvider: UserDefaultsProvider,
) {
    if (this is DataResponse.Success) {
        // Only the permit field is persisted, under "PREF_PERMIT". A response that is not a
        // Success leaves the previous value.
        userDefaultsProvider.put(
            "PREF_PERMIT",
            data.permit,
        )
    }
}

private fun DataResponse<GUIDModelDTO>.updateGUID(
    userDefaultsProvider: UserDefaultsProvider,
) {
    if (this is DataResponse.Success) {
        // The GUID is written twice: the whole DTO as an object under "analytics_guid_model" and
        // the bare guid string under "analytics_guid". After a success, both keys hold the same
        // GUID.
        userDefaultsProvider.putObject("analytics_guid_model", data)
        userDefaultsProvider.put("analytics_guid", data.guid)
    }
}

/**
 * Remote calls go through AuthRemoteDataSource; the answers that the device already holds (GUID,
 * verify times, PIN state) come from AuthLocalDataSource. Each successful answer is saved with the
 * helpers above before it is translated. The account API version picks the v1 or the older user and
 * profile calls.
 */
class AuthRepositoryImpl(
    internal val apiHeader: ApiHeader = QuaraniaApiHeader(),
    internal val apiAuthorizationHeader: ApiHeader = QuaraniaApiAuthorizationHeader(),
    internal val apiAccountHeader: ApiHeader = QuaraniaApiAccountHeader(),
    internal val apiQuery: ApiQuery = QuaraniaApiQuery(),
    internal val userDefaultsProvider: UserDefaultsProvider = QuaraniaUserDefaultsProvider(),
    private val telephonyNetworkProperty: TelephonyNetworkProperty = QuaraniaTelephonyNetworkNetworkProperty(),
    private val versionManager: VersionManager = StaticVersionManager(),
) : AuthRepository {

    /**
     * Each repository instance builds its own data sources. Unlike the header, query and provider
     * dependencies, these cannot be replaced through the constructor.
     */
    internal val authRemoteDataSource: AuthDataSource = AuthRemoteDataSource()
    private val authLocalDataSource: AuthDataSource = AuthLocalDataSource()

    /**
     * The getter runs on each access, so a change in versionManager.accountApiVersion takes effect
     * on the next call. Inside a flow, the version is checked when the flow is collected.
     */
    private val isV1: Boolean
        get() = versionManager.accountApiVersion == AccountApiVersion.V1

    override fun getSktAuth(): Flow<DataResponse<SktAuthModel>> = flow {
        // Uses the authorization header rather than the plain one, and stores nothing: the
        // response is only translated.
        emit(authRemoteDataSource.getSktAuth(apiAuthorizationHeader, apiQuery).toDomain(SktAuthModelTranslator))
    }

    override fun getMySummary(): Flow<DataResponse<MySummaryModel>> = flow {
        emit(authRemoteDataSource.getMySummary(apiHeader, apiQuery).toDomain(MySummaryModelTranslator))
    }

    override fun getUser(): Flow<DataResponse<UserModel>> = flow {
        // The V1 call uses the authorization header and saves through the V1 helper, which resets
        // push status. The older call uses the plain header and takes push consent from the
        // response.
        if (isV1) {
            val response = authRemoteDataSource.getUserV1(apiHeader = apiAuthorizationHeader, apiQuery = apiQuery)
            response.saveUserModelV1Info()
            emit(response.toDomain(UserModelV1Translator))
        } else {
            val response = authRemoteDataSource.getUser(apiHeader, apiQuery)
            response.saveUserModelInfo()
            emit(response.toDomain(UserModelTranslator))
        }
    }

    override fun getGUID(): Flow<DataResponse<GUIDModel>> = flow {
        // A GUID already issued is kept; only a device without one asks the server.
        val local = authLocalDataSource.getGUID(apiHeader, apiQuery, userDefaultsProvider)
        val response = if (local is DataResponse.Success) {
            local
        } else {
            // The remote GUID is written to user defaults only when the response is a Success.
            authRemoteDataSource.getGUID(apiHeader, apiQuery, userDefaultsProvider).also {
                it.updateGUID(userDefaultsProvider)
            }
        }
        emit(response.toDomain(GUIDModelTranslator))
    }

    override fun getIP(): Flow<DataResponse<IPModel>> = flow {
        val response = authRemoteDataSource.getIP(apiHeader, apiQuery)
        response.saveIP()
        emit(response.toDomain(IPModelTranslator))
    }

    override fun getAdultRestrictStatus(): Flow<DataResponse<AdultRestrictStatusModel>> = flow {
        val response = authRemoteDataSource.getAdultRestrictStatus(apiHeader, apiQuery)
        response.saveAdultRestrictStatus()
        emit(response.toDomain(AdultRestrictStatusModelTranslator))
    }

    override fun getEncryptedUno(): Flow<DataResponse<EncryptedUnoModel>> = flow {
        val response = authRemoteDataSource.getEncryptedUno(apiHeader, apiQuery)
        response.saveEncryptedUnoInfo()
        emit(response.toDomain(EncryptedUnoModelTranslator))
    }

    override fun getServiceUpdate(): Flow<DataResponse<ServiceUpdateModel>> = flow {
        // Current epoch milliseconds as a decimal string, taken at collection time, so each
        // collection sends a fresh value.
        val timestamp = System.currentTimeMillis().toString()
        emit(authRemoteDataSource.getServiceUpdate(apiHeader, apiQuery, timestamp).toDomain(ServiceUpdateModelTranslator))
    }

    override fun getPushStatus(forceUpdate: Boolean): Flow<DataResponse<PushStatusModel>> = getPushStatusFlow(forceUpdate)

    override fun getProfileList(
        offset: Int,
        limit: Int,
        orderType: OrderType
    ): Flow<DataResponse<ProfileListModel>> = flow {
        // The V1 branch ignores offset, limit and orderType and uses the authorization header;
        // only the older call pages and sorts by them. Neither branch stores the list.
        if (isV1) {
            emit(authRemoteDataSource.getProfileListV1(apiAuthorizationHeader, apiQuery).toDomain(ProfileListModelV1Translator))
        } else {
            emit(authRemoteDataSource.getProfileList(offset, limit, orderType, apiHeader, apiQuery).toDomain(ProfileListModelTranslator))
        }
    }

    override fun getProfile(profileId: String): Flow<DataResponse<ProfileModel>> = flow {
        // Both branches store the fetched profile as the user profile before emitting. V1 switches
        // to the authorization header and its own DTO and translator.
        if (isV1) {
            val response = authRemoteDataSource.getProfileV1(profileId, apiAuthorizationHeader, apiQuery)
            response.saveProfileModelV1Info()
            emit(response.toDomain(ProfileModelV1Translator))
        } else {
            val response = authRemoteDataSource.getProfile(profileId, apiHeader, apiQuery)
            response.saveProfileModelInfo()
            emit(response.toDomain(ProfileModelTranslator))
        }
    }

    override fun setProfileLockOn(profilePassword: String): Flow<DataResponse<JsonObject>> = flow {
        // The raw JsonObject response is emitted with no translation or storage.
        emit(authRemoteDataSource.setProfileLockOn(profilePassword, apiAuthorizationHeader, apiQuery))
    }

    override fun setProfileLockOff(): Flow<DataResponse<JsonObject>> = flow {
        emit(authRemoteDataSource.setProfileLockOff(apiAuthorizationHeader, apiQuery))
    }

    override fun verifyProfilePassword(profilePassword: String): Flow<DataResponse<AccountEditVerificationModel>> = flow {
        emit(authRemoteDataSource.verifyProfilePassword(profilePassword, apiAuthorizationHeader, apiQuery).toDomain(AccountEditVerificationModelTranslator))
    }

    override fun checkQuaraniaOn(): Flow<DataResponse<QuaraniaOnModel>> = flow {
        val response = authRemoteDataSource.checkQuaraniaOn(apiHeader, apiQuery)
        response.saveQuaraniaOnModel()
        emit(response.toDomain(QuaraniaOnModelTranslator))
    }

    /**
     * The stored credential is read when autoSignInUser is called, not when the flow is collected,
     * because it is passed as an argument. It goes in as the id, with a null password.
     */
    override fun autoSignInUser(): Flow<DataResponse<SignInUserModel>> =
        signInUser(LoginType.CREDENTIAL, AuthInfoStorage.getCredential(), null, null, null)

    override fun signInUser(
        loginType: LoginType,
        id: String?,
        password: String?,
        profile: String?,
        profileLockPassword: String?
    ): Flow<DataResponse<SignInUserModel>> = flow {
        // Nulls are replaced before the call: id, password and profileLockPassword become "", and
        // profile becomes "0". For example, signInUser(GENERAL, "a", null, null, null) sends "a",
        // "", "0", "".
        val response = authRemoteDataSource.signInUser(
            loginType,
            id ?: "",
            password ?: "",
            profile ?: "0",
            profileLockPassword ?: "",
            apiAccountHeader,
            apiQuery,
            telephonyNetworkProperty,
            versionManager,
        )
        // The login type is recorded only on Success, and before the sign-in model, so both
        // describe the same sign-in.
        if (response is DataResponse.Success) {
            AuthInfoStorage.updateLoginType(loginType)
        }
        response.saveSignInUserModel()
        emit(response.toDomain(SignInUserModelTranslator))
    }

    override fun signOutUser(): Flow<DataResponse<JsonObject>> = flow {
        val response = authRemoteDataSource.signOutUser(apiAuthorizationHeader, apiQuery)
        // User info is reset once the call returns, whether or not the server accepted the
        // sign-out.
        AuthInfoStorage.resetUserInfo()
        emit(response)
    }

    override fun getMyPurchaseQuickRegist(credential: String?): Flow<DataResponse<JsonObject>> = flow {
        emit(authRemoteDataSource.getMyPurchaseQuickRegist(apiHeader, apiQuery))
    }

    override fun getQRLandingUrl(type: QRCodeType, pinCode: String): String {
        // Any type other than Login, Subscription and AgeVerify returns an empty string at once.
        val url = when (type) {
            QRCodeType.Login -> UrlConstants.URL_SIGN_IN
            QRCodeType.Subscription -> UrlConstants.URL_SIGN_UP
            QRCodeType.AgeVerify -> UrlConstants.URL_ADULT_RESTRICT_STATUS
            else -> return ""
        }
        // An empty pinCode yields the bare URL; otherwise the code is added as a pincode query.
        // For example, Login with "1234" gives URL_SIGN_IN followed by "?pincode=1234".
        return if (pinCode.isEmpty()) url else "$url?pincode=$pinCode"
    }

    override fun getShortUrl(landingUrl: String): Flow<DataResponse<ShortUrlModel>> = flow {
        emit(authRemoteDataSource.getShortUrl(landingUrl, apiHeader, apiQuery).toDomain(ShortUrlModelTranslator))
    }

    override fun signInQuaraniaOn(quaraniaOnId: String, pinCode: String): Flow<DataResponse<SignInQuaraniaOnModel>> = flow {
        val response = authRemoteDataSource.signInQuaraniaOn(quaraniaOnId, pinCode, apiHeader, apiQuery)
        // Saving also sets the stored login type to GENERAL, inside the helper.
        response.saveSignInQuaraniaOnModel()
        emit(response.toDomain(SignInQuaraniaOnModelTranslator))
    }

    override fun verifyAccountPassword(
        profileNumber: Int,
        password: String?,
        token: String?
    ): Flow<DataResponse<AccountEditVerificationModel>> = flow {
        emit(
            authRemoteDataSource.verifyAccountPassword(profileNumber, password, token, apiAuthorizationHeader, apiQuery)
                .toDomain(AccountEditVerificationModelTranslator)
        )
    }

    override fun editProfilePassword(profilePassword: String, authCode: String): Flow<DataResponse<JsonObject>> = flow {
        emit(authRemoteDataSource.editProfilePassword(profilePassword, authCode, apiAuthorizationHeader, apiQuery))
    }

    override fun signInUserWithPinCode(pinCode: String): Flow<DataResponse<SignInUserModel>> = flow {
        val response = authRemoteDataSource.signInUserWithPinCode(pinCode, apiHeader, apiQuery)
        // Unlike signInUser, this path saves the sign-in model but leaves the stored login type
        // unchanged.
        response.saveSignInUserModel()
        emit(response.toDomain(SignInUserModelTranslator))
    }

    override fun getQuaraniaOnAdultRestrictStatus(pinCode: String): Flow<DataResponse<QuaraniaOnAdultRestrictStatusModel>> = flow {
        val response = authRemoteDataSource.getQuaraniaOnAdultRestrictStatus(pinCode, apiHeader, apiQuery)
        response.saveQuaraniaOnAdultRestrictStatusModel()
        emit(response.toDomain(QuaraniaOnAdultRestrictStatusModelTranslator))
    }

    override fun resetProfilePassword(
        profileNumber: Int,
        profilePassword: String,
        authCode: String
    ): Flow<DataResponse<JsonObject>> = flow {
        emit(authRemoteDataSource.resetProfilePassword(profileNumber, profilePassword, authCode, apiAuthorizationHeader, apiQuery))
    }

    override fun checkProfilePassword(
        profileNumber: Int,
        profilePassword: String
    ): Flow<DataResponse<JsonObject>> = flow {
        emit(authRemoteDataSource.checkProfilePassword(profileNumber, profilePassword, apiAuthorizationHeader, apiQuery))
    }

    override fun sendSMS(phoneNumber: String, message: String): Flow<DataResponse<JsonObject>> = flow {
        emit(authRemoteDataSource.sendSMS(phoneNumber, message, apiHeader, apiQuery))
    }

    override fun updatePermit() {
        // Runs at once on the caller's thread, not inside a flow. The permit reaches user defaults
        // only when the response is a Success.
        authRemoteDataSource.updatePermit(apiHeader, apiQuery, userDefaultsProvider).update(userDefaultsProvider)
    }

    override fun updateCredential(credential: String?) {
        AuthInfoStorage.updateCredential(credential)
    }

    override fun updateUser(jsonString: String) {
        // The JSON is parsed into the DTO for the current API version and wrapped in Success, so
        // the same helper as getUser runs. Malformed JSON makes Gson throw to the caller, and
        // nothing is stored.
        if (isV1) {
            DataResponse.Success(Gson().fromJson(jsonString, UserModelV1DTO::class.java)).saveUserModelV1Info()
        } else {
            DataResponse.Success(Gson().fromJson(jsonString, UserModelDTO::class.java)).saveUserModelInfo()
        }
    }

    override fun updatePinInfo(jsonString: String) {
        // Only the adult-restrict status and its derived setting option change, and nothing is
        // sent to the server.
        DataResponse.Success(Gson().fromJson(jsonString, AdultRestrictStatusModelDTO::class.java)).saveAdultRestrictStatus()
    }

    override fun updateProfile(jsonString: String) {
        // Picks the DTO and save helper by API version, as getProfile does, and stores the result
        // as the user profile.
        if (isV1) {
            DataResponse.Success(Gson().fromJson(jsonString, ProfileModelV1DTO::class.java)).saveProfileModelV1Info()
        } else {
            DataResponse.Success(Gson().fromJson(jsonString, ProfileModelDTO::class.java)).saveProfileModelInfo()
        }
    }

    override fun signOutQuaraniaOn() {
        // Clears both the sign-in result and the account model. The login type set at sign-in is
        // left unchanged.
        AuthInfoStorage.updateSignInQuaraniaOn(null)
        AuthInfoStorage.updateQuaraniaOn(null)
    }

    override fun isSetAdultPinCode(): Boolean = authLocalDataSource.isSetAdultPinCode()

    /**
     * A null value in storage reads as an empty string; uno below follows the same rule.
     */
    override val loginAccountType: String
        get() = AuthInfoStorage.loginAccountType.value ?: ""

    override val uno: String
        get() = AuthInfoStorage.getUno() ?: ""

    /**
     * Both verify times come from the local data source and involve no network call.
     */
    override val adultVerifyTimeMillis: Long
        get() = authLocalDataSource.getAdultVerifyTimeMillis()

    override val restrictionVerifyTime: Long
        get() = authLocalDataSource.getRestrictionVerifyTime(userDefaultsProvider)
}
