/*
 * Serves the authentication data-source contract from on-device storage instead of remote calls.
 * The GUID lookup reads user defaults in two stages: first a stored GUIDModel object, which it
 * translates to a GUIDModelDTO, then a plain GUID string, and only then a failure. Adult
 * verification time and PIN state come from AuthInfoStorage, and the restriction verify time comes
 * from the UserDefaultsProvider the caller passes in. The class keeps no state of its own, so each
 * call reads the current stored values at the moment it runs.
 */
package com.quarania.wvbusiness.data.datasource.auth.local

import com.google.gson.JsonObject
import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.datasource.NotAllowedException
import com.quarania.wvbusiness.data.datasource.auth.AuthDataSource
import com.quarania.wvbusiness.data.model.auth.AccountEditVerificationModelDTO
import com.quarania.wvbusiness.data.model.auth.AdultRestrictStatusModelDTO
import com.quarania.wvbusiness.data.model.auth.EncryptedUnoModelDTO
import com.quarania.wvbusiness.data.model.auth.GUIDModelDTO
import com.quarania.wvbusiness.data.model.auth.IPModelDTO
import com.quarania.wvbusiness.data.model.auth.MySummaryModelDTO
import com.quarania.wvbusiness.data.model.auth.PermitModelDTO
import com.quarania.wvbusiness.data.model.auth.ProfileListModelDTO
import com.quarania.wvbusiness.data.model.auth.ProfileListModelV1DTO
import com.quarania.wvbusiness.data.model.auth.ProfileModelDTO
import com.quarania.wvbusiness.data.model.auth.ProfileModelV1DTO
import com.quarania.wvbusiness.data.model.auth.PushStatusModelDTO
import com.quarania.wvbusiness.data.model.auth.ServiceUpdateModelDTO
import com.quarania.wvbusiness.data.model.auth.ShortUrlModelDTO
import com.quarania.wvbusiness.data.model.auth.SignInUserModelDTO
import com.quarania.wvbusiness.data.model.auth.SignInQuaraniaOnModelDTO
import com.quarania.wvbusiness.data.model.auth.SktAuthDTO
import com.quarania.wvbusiness.data.model.auth.UserModelDTO
import com.quarania.wvbusiness.data.model.auth.UserModelV1DTO
import com.quarania.wvbusiness.data.model.auth.QuaraniaOnAdultRestrictStatusModelDTO
import com.quarania.wvbusiness.data.model.auth.QuaraniaOnModelDTO
import com.quarania.wvbusiness.data.network.provier.ApiHeader
import com.quarania.wvbusiness.data.network.provier.ApiQuery
import com.quarania.wvbusiness.data.network.provier.TelephonyNetworkProperty
import com.quarania.wvbusiness.data.network.provier.UserDefaultsProvider
import com.quarania.wvbusiness.data.translator.auth.GUIDModelTranslator
import com.quarania.wvbusiness.definition.LoginType
import com.quarania.wvbusiness.definition.OrderType
import com.quarania.wvbusiness.domain.model.auth.GUIDModel
import com.quarania.wvbusiness.domain.storage.AuthInfoStorage
import com.quarania.wvbusiness.manager.VersionManager

/**
 * Has no constructor arguments and no fields, so any two instances behave the same and nothing
 * carries over between calls.
 */
class AuthLocalDataSource: AuthDataSource {

    /**
     * Tries three sources in a fixed order: the serialized model under "analytics_guid_model",
     * then the string under "analytics_guid", then a Fail. For example, with no stored model and
     * "abc" under the string key, the result is Success(GUIDModelDTO(guid = "abc")). The header
     * and query arguments are not read.
     */
    override fun getGUID(
        quaraniaApiHeader: ApiHeader,
        quaraniaApiQuery: ApiQuery,
        userDefaultsProvider: UserDefaultsProvider
    ): DataResponse<GUIDModelDTO> {
        // A null result means no model could be read under this key, and the ?.let below skips
        // straight to the string fallback.
        val model = userDefaultsProvider.getObject("analytics_guid_model", GUIDModel::class.java)
        // let is inline, so the return inside the lambda leaves getGUID itself. Without that
        // non-local return, a found model would still fall through to the string lookup.
        model?.let {
            // Turns the domain GUIDModel into the data-layer DTO, so both success branches hand
            // the caller the same type.
            val data = GUIDModelTranslator.toData(it)
            return DataResponse.Success(data)
        }

        // No stored model: fall back to the plain GUID string
        val guid = userDefaultsProvider.getString("analytics_guid")
        // Only an empty string counts as missing. isEmpty is used rather than isBlank, so a
        // whitespace-only value such as " " passes this check and comes back as a successful GUID.
        if (guid.isEmpty()) {
            // Reports a missing GUID as a Fail rather than a Success with an empty guid, so
            // callers must branch on the response type to tell the two apart.
            return DataResponse.Fail(exception = NotAllowedException())
        }

        // Reached only when no model was found and the plain string is non-empty. Only the guid
        // field is set from what was read.
        return DataResponse.Success(GUIDModelDTO(guid = guid))
    }

    /**
     * Calls AuthInfoStorage by its type name rather than through an instance, so the timestamp is
     * kept there and shared across all callers, not held by this data source.
     */
    override fun getAdultVerifyTimeMillis(): Long = AuthInfoStorage.getAdultVerifyTimeMillis()

    /**
     * Reports whether an adult PIN exists by delegating to the same shared AuthInfoStorage, so it
     * changes whenever that storage is updated elsewhere.
     */
    override fun isSetAdultPinCode(): Boolean = AuthInfoStorage.isAdultPinSet()

    /**
     * Unlike the adult verify time above, this value comes from the provider the caller supplies.
     * Which store is read therefore depends on the argument passed in. The key is read exactly as
     * spelled here, so any code that writes it must use the same string.
     */
    override fun getRestrictionVerifyTime(userDefaultsProvider: UserDefaultsProvider): Long =
        userDefaultsProvider.getLong("restrictionVerityTime")


    override fun checkProfilePassword(
        profileNumber: Int,
        profilePassword: String,
        quaraniaApiHeader: ApiHeader,
        quaraniaApiQuery: ApiQuery
    ): DataResponse<JsonObject> {
        TODO("Not yet implemented")
    }

    override fun checkQuaraniaOn(
        apiHeader: ApiHeader,
        apiQuery: ApiQuery
    ): DataResponse<QuaraniaOnModelDTO> {
        TODO("Not yet implemented")
    }

    override fun editProfilePassword(
        profilePassword: String,
        authCode: String,
        quaraniaApiHeader: ApiHeader,
        quaraniaApiQuery: ApiQuery
    ): DataResponse<JsonObject> {
        TODO("Not yet implemented")
    }

    override fun getAdultRestrictStatus(
        apiHeader: ApiHeader,
        apiQuery: ApiQuery
    ): DataResponse<AdultRestrictStatusModelDTO> {
        TODO("Not yet implemented")
    }

    override fun getEncryptedUno(
        apiHeader: ApiHeader,
        apiQuery: ApiQuery
    ): DataResponse<EncryptedUnoModelDTO> {
        TODO("Not yet implemented")
    }

    override fun getIP(quaraniaApiHeader: ApiHeader, quaraniaApiQuery: ApiQuery): DataResponse<IPModelDTO> {
        TODO("Not yet implemented")
    }

    override fun getMyPurchaseQuickRegist(
        quaraniaApiHeader: ApiHeader,
        quaraniaApiQuery: ApiQuery
    ): DataResponse<JsonObject> {
        TODO("Not yet implemented")
    }

    override fun getMySummary(
        apiHeader: ApiHeader,
        apiQuery: ApiQuery
    ): DataResponse<MySummaryModelDTO> {
        TODO("Not yet implemented")
    }

    override fun getProfile(
        profileId: String,
        apiHeader: ApiHeader,
        apiQuery: ApiQuery
    ): DataResponse<ProfileModelDTO> {
        TODO("Not yet implemented")
    }

    override fun getProfileList(
        offset: Int,
        limit: Int,
        orderType: OrderType,
        apiHeader: ApiHeader,
        apiQuery: ApiQuery
    ): DataResponse<ProfileListModelDTO> {
        TODO("Not yet implemented")
    }

    override fun getProfileListV1(
        apiHeader: ApiHeader,
        apiQuery: ApiQuery
    ): DataResponse<ProfileListModelV1DTO> {
        TODO("Not yet implemented")
    }

    override fun getProfileV1(
        profileId: String,
        apiHeader: ApiHeader,
        apiQuery: ApiQuery
    ): DataResponse<ProfileModelV1DTO> {
        TODO("Not yet implemented")
    }

    override fun getPushStatus(
        apiHeader: ApiHeader,
        apiQuery: ApiQuery
    ): DataResponse<PushStatusModelDTO> {
        TODO("Not yet implemented")
    }

    override fun getServiceUpdate(
        quaraniaApiHeader: ApiHeader,
        quaraniaApiQuery: ApiQuery,
        timestamp: String
    ): DataResponse<ServiceUpdateModelDTO> {
        TODO("Not yet implemented")
    }

    override fun getShortUrl(
        landingUrl: String,
        quaraniaApiHeader: ApiHeader,
        quaraniaApiQuery: ApiQuery
    ): DataResponse<ShortUrlModelDTO> {
        TODO("Not yet implemented")
    }

    override fun getSktAuth(
        quaraniaApiHeader: ApiHeader,
        quaraniaApiQuery: ApiQuery
    ): DataResponse<SktAuthDTO> {
        TODO("Not yet implemented")
    }

    override fun getUser(apiHeader: ApiHeader, apiQuery: ApiQuery): DataResponse<UserModelDTO> {
        TODO("Not yet implemented")
    }

    override fun getUserV1(
        verifiedStatus: String?,
        consentStatus: String?,
        apiHeader: ApiHeader,
        apiQuery: ApiQuery
    ): DataResponse<UserModelV1DTO> {
        TODO("Not yet implemented")
    }

    override fun getQuaraniaOnAdultRestrictStatus(
        pinCode: String,
        apiHeader: ApiHeader,
        apiQuery: ApiQuery
    ): DataResponse<QuaraniaOnAdultRestrictStatusModelDTO> {
        TODO("Not yet implemented")
    }

    override fun resetProfilePassword(
        profileNumber: Int,
        profilePassword: String,
        authCode: String,
        quaraniaApiHeader: ApiHeader,
        quaraniaApiQuery: ApiQuery
    ): DataResponse<JsonObject> {
        TODO("Not yet implemented")
    }

    override fun sendSMS(
        phoneNumber: String,
        message: String,
        quaraniaApiHeader: ApiHeader,
        quaraniaApiQuery: ApiQuery
    ): DataResponse<JsonObject> {
        TODO("Not yet implemented")
    }

    override fun setProfileLockOff(
        quaraniaApiHeader: ApiHeader,
        quaraniaApiQuery: ApiQuery
    ): DataResponse<JsonObject> {
        TODO("Not yet implemented")
    }

    override fun setProfileLockOn(
        profilePassword: String,
        quaraniaApiHeader: ApiHeader,
        quaraniaApiQuery: ApiQuery
    ): DataResponse<JsonObject> {
        TODO("Not yet implemented")
    }

    override fun signInUser(
        loginType: LoginType,
        id: String,
        password: String,
        profile: String,
        profileLockPassword: String,
        apiHeader: ApiHeader,
        apiQuery: ApiQuery,
        telephonyNetworkProperty: TelephonyNetworkProperty,
        versionManager: VersionManager
    ): DataResponse<SignInUserModelDTO> {
        TODO("Not yet implemented")
    }

    override fun signInUserWithPinCode(
        pinCode: String,
        apiHeader: ApiHeader,
        apiQuery: ApiQuery
    ): DataResponse<SignInUserModelDTO> {
        TODO("Not yet implemented")
    }

    override fun signInQuaraniaOn(
        quaraniaOnId: String,
        pinCode: String,
        apiHeader: ApiHeader,
        apiQuery: ApiQuery
    ): DataResponse<SignInQuaraniaOnModelDTO> {
        TODO("Not yet implemented")
    }

    override fun signOutUser(
        apiHeader: ApiHeader,
        apiQuery: ApiQuery
    ): DataResponse<JsonObject> {
        TODO("Not yet implemented")
    }

    override fun updatePermit(
        quaraniaApiHeader: ApiHeader,
        quaraniaApiQuery: ApiQuery,
        userDefaultsProvider: UserDefaultsProvider
    ): DataResponse<PermitModelDTO> {
        TODO("Not yet implemented")
    }

    override fun verifyAccountPassword(
        profileNumber: Int,
        password: String?,
        token: String?,
        quaraniaApiHeader: ApiHeader,
        quaraniaApiQuery: ApiQuery
    ): DataResponse<AccountEditVerificationModelDTO> {
        TODO("Not yet implemented")
    }

    override fun verifyProfilePassword(
        profilePassword: String,
        quaraniaApiHeader: ApiHeader,
        quaraniaApiQuery: ApiQuery
    ): DataResponse<AccountEditVerificationModelDTO> {
        TODO("Not yet implemented")
    }
}
