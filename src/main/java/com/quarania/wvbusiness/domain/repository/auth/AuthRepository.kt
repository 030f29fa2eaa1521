/*
 * Declares the account, profile, sign-in and PIN operations the auth layer exposes. Most members
 * return a Flow of DataResponse that callers collect, wrapping either a domain model or a raw Gson
 * JsonObject. The remaining members are synchronous: getQRLandingUrl returns a String directly,
 * the update methods and signOutQuaraniaOn return nothing, and the trailing properties are read in
 * place.
 */
package com.quarania.wvbusiness.domain.repository.auth

import com.google.gson.JsonObject
import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.definition.LoginType
import com.quarania.wvbusiness.definition.OrderType
import com.quarania.wvbusiness.definition.QRCodeType
import com.quarania.wvbusiness.domain.model.auth.AccountEditVerificationModel
import com.quarania.wvbusiness.domain.model.auth.AdultRestrictStatusModel
import com.quarania.wvbusiness.domain.model.auth.EncryptedUnoModel
import com.quarania.wvbusiness.domain.model.auth.GUIDModel
import com.quarania.wvbusiness.domain.model.auth.IPModel
import com.quarania.wvbusiness.domain.model.auth.MySummaryModel
import com.quarania.wvbusiness.domain.model.auth.ProfileListModel
import com.quarania.wvbusiness.domain.model.auth.ProfileModel
import com.quarania.wvbusiness.domain.model.auth.PushStatusModel
import com.quarania.wvbusiness.domain.model.auth.ServiceUpdateModel
import com.quarania.wvbusiness.domain.model.auth.ShortUrlModel
import com.quarania.wvbusiness.domain.model.auth.SignInUserModel
import com.quarania.wvbusiness.domain.model.auth.SignInQuaraniaOnModel
import com.quarania.wvbusiness.domain.model.auth.SktAuthModel
import com.quarania.wvbusiness.domain.model.auth.UserModel
import com.quarania.wvbusiness.domain.model.auth.QuaraniaOnAdultRestrictStatusModel
import com.quarania.wvbusiness.domain.model.auth.QuaraniaOnModel
import kotlinx.coroutines.flow.Flow

interface AuthRepository {
    fun getSktAuth(): Flow<DataResponse<SktAuthModel>>
    fun getMySummary(): Flow<DataResponse<MySummaryModel>>
    fun getUser(): Flow<DataResponse<UserModel>>
    fun getGUID(): Flow<DataResponse<GUIDModel>>
    fun getIP(): Flow<DataResponse<IPModel>>
    fun getAdultRestrictStatus(): Flow<DataResponse<AdultRestrictStatusModel>>
    fun getEncryptedUno(): Flow<DataResponse<EncryptedUnoModel>>
    fun getServiceUpdate(): Flow<DataResponse<ServiceUpdateModel>>

    /**
     * Only this method and HomeRepository.getHome take a forceUpdate flag; what it changes is left
     * to the implementation.
     */
    fun getPushStatus(forceUpdate: Boolean): Flow<DataResponse<PushStatusModel>>

    /**
     * offset and limit select a slice of the profile list and orderType its order; no bounds on
     * either number are fixed here.
     */
    fun getProfileList(
        offset: Int,
        limit: Int,
        orderType: OrderType
    ): Flow<DataResponse<ProfileListModel>>

    fun getProfile(profileId: String): Flow<DataResponse<ProfileModel>>
    /**
     * Turning the lock on needs the new profile password and turning it off needs none; both
     * return the unparsed JsonObject reply rather than a model.
     */
    fun setProfileLockOn(profilePassword: String): Flow<DataResponse<JsonObject>>
    fun setProfileLockOff(): Flow<DataResponse<JsonObject>>
    fun verifyProfilePassword(profilePassword: String): Flow<DataResponse<AccountEditVerificationModel>>
    fun checkQuaraniaOn(): Flow<DataResponse<QuaraniaOnModel>>

    /**
     * autoSignInUser takes no arguments, while signInUser receives every credential from the
     * caller.
     */
    fun autoSignInUser(): Flow<DataResponse<SignInUserModel>>
    /**
     * Every parameter except loginType is nullable, so the type does not enforce which credentials
     * must be present for a given loginType.
     */
    fun signInUser(
        loginType: LoginType,
        id: String?,
        password: String?,
        profile: String?,
        profileLockPassword: String?
    ): Flow<DataResponse<SignInUserModel>>

    fun signOutUser(): Flow<DataResponse<JsonObject>>
    fun getMyPurchaseQuickRegist(credential: String?): Flow<DataResponse<JsonObject>>
    /**
     * Unlike the calls around it, this returns a plain String with no Flow, and that String has
     * the type getShortUrl expects as its landingUrl.
     */
    fun getQRLandingUrl(type: QRCodeType, pinCode: String): String
    fun getShortUrl(landingUrl: String): Flow<DataResponse<ShortUrlModel>>
    fun signInQuaraniaOn(quaraniaOnId: String, pinCode: String): Flow<DataResponse<SignInQuaraniaOnModel>>
    /**
     * password and token are both nullable, so the signature alone does not say which one must be
     * supplied.
     */
    fun verifyAccountPassword(
        profileNumber: Int,
        password: String?,
        token: String?
    ): Flow<DataResponse<AccountEditVerificationModel>>

    fun editProfilePassword(profilePassword: String, authCode: String): Flow<DataResponse<JsonObject>>
    fun signInUserWithPinCode(pinCode: String): Flow<DataResponse<SignInUserModel>>
    fun getQuaraniaOnAdultRestrictStatus(pinCode: String): Flow<DataResponse<QuaraniaOnAdultRestrictStatusModel>>
    fun resetProfilePassword(
        profileNumber: Int,
        profilePassword: String,
        authCode: String
    ): Flow<DataResponse<JsonObject>>
    fun checkProfilePassword(
        profileNumber: Int,
        profilePassword: String
    ): Flow<DataResponse<JsonObject>>
    fun sendSMS(
        phoneNumber: String,
        message: String
    ): Flow<DataResponse<JsonObject>>
    /**
     * These mutators return Unit rather than a Flow, so no result or failure reaches the caller
     * through this interface.
     */
    fun updatePermit()
    fun updateCredential(credential: String?)
    /**
     * updateUser, updatePinInfo and updateProfile each take a raw JSON string instead of a model
     * object.
     */
    fun updateUser(jsonString: String)
    fun updatePinInfo(jsonString: String)
    fun updateProfile(jsonString: String)
    fun signOutQuaraniaOn()

    /**
     * This check and the properties below are read synchronously, with no DataResponse wrapper.
     */
    fun isSetAdultPinCode(): Boolean
    val loginAccountType: String

    val uno: String

    /**
     * Both verification times are plain Long values.
     */
    val adultVerifyTimeMillis: Long

    val restrictionVerifyTime: Long
}
