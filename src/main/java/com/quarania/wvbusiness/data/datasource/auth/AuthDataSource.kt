/*
 * Declares the auth data contract. Every method that returns a DataResponse takes an ApiHeader and
 * an ApiQuery, so request context comes in with each call. Some methods also take collaborators
 * such as UserDefaultsProvider, TelephonyNetworkProperty or VersionManager.
 * getAdultVerifyTimeMillis, getRestrictionVerifyTime and isSetAdultPinCode return plain values
 * with no DataResponse. Several calls return a raw JsonObject instead of a typed DTO.
 */
package com.quarania.wvbusiness.data.datasource.auth

import com.google.gson.JsonObject
import com.quarania.wvbusiness.data.datasource.DataResponse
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
import com.quarania.wvbusiness.definition.LoginType
import com.quarania.wvbusiness.definition.OrderType
import com.quarania.wvbusiness.manager.VersionManager

/**
 * Implementations inherit the default null values declared here for getUserV1 and
 * verifyAccountPassword, because Kotlin does not let an override redeclare default values.
 */
interface AuthDataSource {

    /**
     * Takes no arguments, unlike getRestrictionVerifyTime, which reads through a
     * UserDefaultsProvider the caller passes in.
     */
    fun getAdultVerifyTimeMillis(): Long

    fun getAdultRestrictStatus(
        apiHeader: ApiHeader,
        apiQuery: ApiQuery,
    ): DataResponse<AdultRestrictStatusModelDTO>

    /**
     * Takes the same header and query as getAdultRestrictStatus plus a pinCode, and returns a
     * QuaraniaOn-specific status DTO.
     */
    fun getQuaraniaOnAdultRestrictStatus(
        pinCode: String,
        apiHeader: ApiHeader,
        apiQuery: ApiQuery,
    ): DataResponse<QuaraniaOnAdultRestrictStatusModelDTO>

    fun getEncryptedUno(
        apiHeader: ApiHeader,
        apiQuery: ApiQuery,
    ): DataResponse<EncryptedUnoModelDTO>

    /**
     * getIP takes only a header and query, but this method also takes a UserDefaultsProvider;
     * updatePermit has the same three-argument shape.
     */
    fun getGUID(
        quaraniaApiHeader: ApiHeader,
        quaraniaApiQuery: ApiQuery,
        userDefaultsProvider: UserDefaultsProvider,
    ): DataResponse<GUIDModelDTO>

    fun getIP(
        quaraniaApiHeader: ApiHeader,
        quaraniaApiQuery: ApiQuery,
    ): DataResponse<IPModelDTO>

    /**
     * Returns an untyped JsonObject, as do the password, SMS, profile-lock and sign-out calls, so
     * the caller reads field names itself and no DTO checks them.
     */
    fun getMyPurchaseQuickRegist(
        quaraniaApiHeader: ApiHeader,
        quaraniaApiQuery: ApiQuery,
    ): DataResponse<JsonObject>

    fun getMySummary(
        apiHeader: ApiHeader,
        apiQuery: ApiQuery,
    ): DataResponse<MySummaryModelDTO>

    fun getProfile(
        profileId: String,
        apiHeader: ApiHeader,
        apiQuery: ApiQuery,
    ): DataResponse<ProfileModelDTO>

    /**
     * - 프로필 리스트
     */
    fun getProfileList(
        offset: Int,
        limit: Int,
        orderType: OrderType,
        apiHeader: ApiHeader,
        apiQuery: ApiQuery,
    ): DataResponse<ProfileListModelDTO>

    /**
     * Takes no offset, limit or OrderType, unlike the paged getProfileList, and returns its own V1
     * list DTO.
     */
    fun getProfileListV1(
        apiHeader: ApiHeader,
        apiQuery: ApiQuery,
    ): DataResponse<ProfileListModelV1DTO>

    /**
     * Looks up a profileId like getProfile but returns the separate V1 profile DTO, so the caller
     * must pick the matching version.
     */
    fun getProfileV1(
        profileId: String,
        apiHeader: ApiHeader,
        apiQuery: ApiQuery,
    ): DataResponse<ProfileModelV1DTO>

    fun getPushStatus(
        apiHeader: ApiHeader,
        apiQuery: ApiQuery,
    ): DataResponse<PushStatusModelDTO>

    /**
     * Returns a bare Long rather than a DataResponse, so its type carries no failure result.
     */
    fun getRestrictionVerifyTime(userDefaultsProvider: UserDefaultsProvider): Long

    /**
     * timestamp is a String, so this signature does not fix its format; the caller does.
     */
    fun getServiceUpdate(
        quaraniaApiHeader: ApiHeader,
        quaraniaApiQuery: ApiQuery,
        timestamp: String,
    ): DataResponse<ServiceUpdateModelDTO>

    fun getShortUrl(
        landingUrl: String,
        quaraniaApiHeader: ApiHeader,
        quaraniaApiQuery: ApiQuery,
    ): DataResponse<ShortUrlModelDTO>

    fun getSktAuth(
        quaraniaApiHeader: ApiHeader,
        quaraniaApiQuery: ApiQuery,
    ): DataResponse<SktAuthDTO>

    fun getUser(
        apiHeader: ApiHeader,
        apiQuery: ApiQuery,
    ): DataResponse<UserModelDTO>

    /**
     * verifiedStatus and consentStatus default to null but come before the required apiHeader and
     * apiQuery. A call that leaves them out must name the later arguments. For example,
     * getUserV1(apiHeader = h, apiQuery = q) passes both statuses as null.
     */
    fun getUserV1(
        verifiedStatus: String? = null,
        consentStatus: String? = null,
        apiHeader: ApiHeader,
        apiQuery: ApiQuery,
    ): DataResponse<UserModelV1DTO>

    fun checkProfilePassword(
        profileNumber: Int,
        profilePassword: String,
        quaraniaApiHeader: ApiHeader,
        quaraniaApiQuery: ApiQuery,
    ): DataResponse<JsonObject>

    fun checkQuaraniaOn(
        apiHeader: ApiHeader,
        apiQuery: ApiQuery,
    ): DataResponse<QuaraniaOnModelDTO>

    fun editProfilePassword(
        profilePassword: String,
        authCode: String,
        quaraniaApiHeader: ApiHeader,
        quaraniaApiQuery: ApiQuery,
    ): DataResponse<JsonObject>

    /**
     * Takes both the profileNumber used by checkProfilePassword and the authCode used by
     * editProfilePassword.
     */
    fun resetProfilePassword(
        profileNumber: Int,
        profilePassword: String,
        authCode: String,
        quaraniaApiHeader: ApiHeader,
        quaraniaApiQuery: ApiQuery,
    ): DataResponse<JsonObject>

    fun sendSMS(
        phoneNumber: String,
        message: String,
        quaraniaApiHeader: ApiHeader,
        quaraniaApiQuery: ApiQuery,
    ): DataResponse<JsonObject>

    /**
     * Takes no password, while setProfileLockOn below requires a profilePassword.
     */
    fun setProfileLockOff(
        quaraniaApiHeader: ApiHeader,
        quaraniaApiQuery: ApiQuery,
    ): DataResponse<JsonObject>

    fun setProfileLockOn(
        profilePassword: String,
        quaraniaApiHeader: ApiHeader,
        quaraniaApiQuery: ApiQuery,
    ): DataResponse<JsonObject>

    /**
     * id, password, profile and profileLockPassword are four String parameters in a row, so a
     * positional call can swap them without any compile error; named arguments keep them apart.
     */
    fun signInUser(
        loginType: LoginType,
        id: String,
        password: String,
        profile: String,
        profileLockPassword: String,
        apiHeader: ApiHeader,
        apiQuery: ApiQuery,
        telephonyNetworkProperty: TelephonyNetworkProperty,
        versionManager: VersionManager,
    ): DataResponse<SignInUserModelDTO>

    /**
     * Returns the same SignInUserModelDTO as signInUser, so both sign-in paths can feed one result
     * handler; signInQuaraniaOn returns a different DTO.
     */
    fun signInUserWithPinCode(
        pinCode: String,
        apiHeader: ApiHeader,
        apiQuery: ApiQuery,
    ): DataResponse<SignInUserModelDTO>

    fun signInQuaraniaOn(
        quaraniaOnId: String,
        pinCode: String,
        apiHeader: ApiHeader,
        apiQuery: ApiQuery,
    ): DataResponse<SignInQuaraniaOnModelDTO>

    fun signOutUser(
        apiHeader: ApiHeader,
        apiQuery: ApiQuery,
    ): DataResponse<JsonObject>

    fun updatePermit(
        quaraniaApiHeader: ApiHeader,
        quaraniaApiQuery: ApiQuery,
        userDefaultsProvider: UserDefaultsProvider,
    ): DataResponse<PermitModelDTO>

    /**
     * password and token both default to null, so a caller can pass one by name and leave the
     * other out. The signature does not require either one to be given.
     */
    fun verifyAccountPassword(
        profileNumber: Int,
        password: String? = null,
        token: String? = null,
        quaraniaApiHeader: ApiHeader,
        quaraniaApiQuery: ApiQuery,
    ): DataResponse<AccountEditVerificationModelDTO>

    fun verifyProfilePassword(
        profilePassword: String,
        quaraniaApiHeader: ApiHeader,
        quaraniaApiQuery: ApiQuery,
    ): DataResponse<AccountEditVerificationModelDTO>

    /**
     * Like getAdultVerifyTimeMillis, takes no arguments and returns a plain value with no
     * DataResponse wrapper.
     */
    fun isSetAdultPinCode(): Boolean
}
