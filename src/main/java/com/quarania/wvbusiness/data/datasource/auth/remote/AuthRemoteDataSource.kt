/*
 * Implements the remote side of AuthDataSource by turning account, profile, sign-in, permit and
 * device-status operations into HTTP calls on AuthApi. In each networked method, an AuthApi client
 * is built from NetworkClient.provideNetworkClient using one of two hosts plus the caller's
 * ApiHeader and ApiQuery. The matching AuthApi call is made, and the resulting Call is handed to
 * chain() to become the DataResponse returned upward. Where a request body is needed, it is
 * assembled as a Gson JsonObject and sent as its JSON string. The class keeps no fields, so its
 * methods can be called in any order. Of the methods here, updatePermit alone reads the
 * UserDefaultsProvider it receives, and signInUser refreshes the passed TelephonyNetworkProperty
 * before copying its data.
 */
package com.quarania.wvbusiness.data.datasource.auth.remote

import com.google.gson.JsonObject
import com.quarania.wvbusiness.WvApplication
import com.quarania.wvbusiness.data.datasource.DataResponse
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
import com.quarania.wvbusiness.data.network.api.auth.AuthApi
import com.quarania.wvbusiness.data.network.client.NetworkClient
import com.quarania.wvbusiness.data.network.client.chain
import com.quarania.wvbusiness.data.network.provier.ApiHeader
import com.quarania.wvbusiness.data.network.provier.ApiQuery
import com.quarania.wvbusiness.data.network.provier.TelephonyNetworkProperty
import com.quarania.wvbusiness.data.network.provier.UserDefaultsProvider
import com.quarania.wvbusiness.definition.AccountApiVersion
import com.quarania.wvbusiness.definition.LoginType
import com.quarania.wvbusiness.definition.OrderType
import com.quarania.wvbusiness.manager.VersionManager
import retrofit2.Call

/**
 * Host for the general calls: status checks, GUID, IP, summaries, the non-V1 profile and user
 * fetches, short URLs, SMS, PIN sign-in, adult-restriction lookups and permits.
 */
private const val baseUrl = "https://apis.streaming.example/"
/**
 * Host for profile-lock password flows, the V1 profile and user fetches, push status, sign-in,
 * sign-out and account verification. Moving a method to the other host changes which service
 * receives it.
 */
private const val accountBaseUrl = "https://account-api.streaming.example/"
/**
 * Absolute address of the Android update manifest. It is passed as an argument to getServiceUpdate
 * rather than being joined to a base URL in this file.
 */
private const val serviceUpdateUrl = "https://static-json.streaming.example/service/update/update_android.json"

/**
 * A fresh AuthApi client is created inside each networked method, so changed headers or query
 * values apply on the next call without rebuilding shared state.
 */
class AuthRemoteDataSource : AuthDataSource {

    override fun checkProfilePassword(
        profileNumber: Int,
        profilePassword: String,
        quaraniaApiHeader: ApiHeader,
        quaraniaApiQuery: ApiQuery
    ): DataResponse<JsonObject> {
        // For profileNumber 3 and password "1234", the body sent is
        // {"profile_number":3,"profile_lock_password":"1234"}. The number stays a JSON number
        // because addProperty receives an Int.
        val request = JsonObject().apply {
            addProperty("profile_number", profileNumber)
            addProperty("profile_lock_password", profilePassword)
        }

        // Goes to accountBaseUrl, like the other profile-lock password calls.
        val client = NetworkClient.provideNetworkClient(
            accountBaseUrl, quaraniaApiHeader, quaraniaApiQuery
        ).create(AuthApi::class.java)
        val response: Call<JsonObject> = client.checkProfilePassword(request.toString())

        return response.chain()
    }

    /**
     * Sends no body. The request is defined entirely by the header, the query and the AuthApi
     * endpoint.
     */
    override fun checkQuaraniaOn(apiHeader: ApiHeader, apiQuery: ApiQuery): DataResponse<QuaraniaOnModelDTO> {
        val client = NetworkClient.provideNetworkClient(baseUrl, apiHeader, apiQuery).create(AuthApi::class.java)
        val response: Call<QuaraniaOnModelDTO> = client.fetchCheckQuaraniaOn()

        return response.chain()
    }

    override fun editProfilePassword(profilePassword: String, authCode: String, quaraniaApiHeader: ApiHeader, quaraniaApiQuery: ApiQuery): DataResponse<JsonObject> {
        // Carries the new lock password together with the authCode from a prior verification step.
        // Unlike resetProfilePassword, no profile_number is included.
        val request = JsonObject().apply {
            addProperty("profile_lock_password", profilePassword)
            addProperty("auth_code", authCode)
        }

        val client = NetworkClient.provideNetworkClient(accountBaseUrl, quaraniaApiHeader, quaraniaApiQuery).create(AuthApi::class.java)
        val response: Call<JsonObject> = client.editProfilePassword(request.toString())

        return response.chain()
    }

    override fun getAdultRestrictStatus(
        apiHeader: ApiHeader,
        apiQuery: ApiQuery
    ): DataResponse<AdultRestrictStatusModelDTO> {
        // Built against baseUrl. The PIN-based variant, getQuaraniaOnAdultRestrictStatus, also
        // uses this host.
        val client = NetworkClient.provideNetworkClient(
            baseUrl,
            apiHeader,
            apiQuery
        ).create(
            AuthApi::class.java
        )
        val response: Call<AdultRestrictStatusModelDTO> = client.fetchGetAdultRestrictStatus()

        return response.chain()
    }

    override fun getAdultVerifyTimeMillis(): Long {
        TODO("Not yet implemented")
    }

    override fun getEncryptedUno(
        apiHeader: ApiHeader,
        apiQuery: ApiQuery
    ): DataResponse<EncryptedUnoModelDTO> {
        // Same steps as the other methods, written as one chained expression: build the client,
        // create AuthApi, then issue the call.
        val response: Call<EncryptedUnoModelDTO> = NetworkClient.provideNetworkClient(baseUrl, apiHeader, apiQuery)
            .create(AuthApi::class.java)
            .fetchGetEncryptedUno()

        return response.chain()
    }

    override fun getGUID(quaraniaApiHeader: ApiHeader, quaraniaApiQuery: ApiQuery, userDefaultsProvider: UserDefaultsProvider): DataResponse<GUIDModelDTO> {
        // The client is built on baseUrl, and getGUID on AuthApi takes no arguments.
        val client = NetworkClient.provideNetworkClient(baseUrl, quaraniaApiHeader, quaraniaApiQuery).create(AuthApi::class.java)
        val response: Call<GUIDModelDTO> = client.getGUID()

        return response.chain()
    }

    override fun getIP(quaraniaApiHeader: ApiHeader, quaraniaApiQuery: ApiQuery): DataResponse<IPModelDTO> {
        val client = NetworkClient.provideNetworkClient(baseUrl, quaraniaApiHeader, quaraniaApiQuery).create(AuthApi::class.java)
        val response: Call<IPModelDTO> = client.getIP()

        return response.chain()
    }

    /**
     * Returns the raw JsonObject, so callers parse the quick-registration fields themselves.
     */
    override fun getMyPurchaseQuickRegist(quaraniaApiHeader: ApiHeader, quaraniaApiQuery: ApiQuery): DataResponse<JsonObject> {
        val client = NetworkClient.provideNetworkClient(baseUrl, quaraniaApiHeader, quaraniaApiQuery).create(AuthApi::class.java)
        val response: Call<JsonObject> = client.getMyPurchaseQuickRegist()

        return response.chain()
    }

    override fun getMySummary(apiHeader: ApiHeader, apiQuery: ApiQuery): DataResponse<MySummaryModelDTO> {
        val client = NetworkClient.provideNetworkClient(baseUrl, apiHeader, apiQuery).create(AuthApi::class.java)
        val response: Call<MySummaryModelDTO> = client.fetchGetMySummary()

        return response.chain()
    }

    override fun getProfile(
        profileId: String,
        apiHeader: ApiHeader,
        apiQuery: ApiQuery
    ): DataResponse<ProfileModelDTO> {
        val client = NetworkClient.provideNetworkClient(
            baseUrl, apiHeader,
            apiQuery
        ).create(AuthApi::class.java)
        // profileId is passed by name to fetchGetProfile and is not checked or trimmed here.
        val response: Call<ProfileModelDTO> = client.fetchGetProfile(profileId = profileId)

        return response.chain()
    }

    override fun getProfileList(
        offset: Int,
        limit: Int,
        orderType: OrderType,
        apiHeader: ApiHeader,
        apiQuery: ApiQuery
    ): DataResponse<ProfileListModelDTO> {
        val client = NetworkClient.provideNetworkClient(
            baseUrl, apiHeader,
            apiQuery
        ).create(AuthApi::class.java)
        // orderType is reduced to its type value before sending, so the API receives that value,
        // not the enum constant. offset and limit are forwarded unchanged for paging.
        val response: Call<ProfileListModelDTO> = client.fetchGetProfileList(
            offset = offset,
            limit = limit,
            orderType = orderType.type
        )

        return response.chain()
    }

    override fun getProfileListV1(apiHeader: ApiHeader, apiQuery: ApiQuery): DataResponse<ProfileListModelV1DTO> {
        // The V1 profile list lives on accountBaseUrl and takes no paging arguments, unlike
        // getProfileList.
        val response: Call<ProfileListModelV1DTO> = NetworkClient.provideNetworkClient(accountBaseUrl, apiHeader, apiQuery)
            .create(AuthApi::class.java)
            .fetchGetProfileListV1()

        return response.chain()
    }

    override fun getProfileV1(
        profileId: String,
        apiHeader: ApiHeader,
        apiQuery: ApiQuery
    ): DataResponse<ProfileModelV1DTO> {
        // The V1 profile lookup targets accountBaseUrl, whereas getProfile uses baseUrl.
        val response: Call<ProfileModelV1DTO> = NetworkClient.provideNetworkClient(
            accountBaseUrl, apiHeader,
            apiQuery
        )
            .create(AuthApi::class.java)
            .fetchGetProfileV1()

        return response.chain()
    }

    override fun getPushStatus(apiHeader: ApiHeader, apiQuery: ApiQuery): DataResponse<PushStatusModelDTO> {
        // Push status is read from the account host, not the general one.
        val client = NetworkClient.provideNetworkClient(accountBaseUrl, apiHeader, apiQuery).create(AuthApi::class.java)
        val response: Call<PushStatusModelDTO> = client.fetchCheckPushStatus()

        return response.chain()
    }

    override fun getRestrictionVerifyTime(userDefaultsProvider: UserDefaultsProvider): Long {
        TODO("Not yet implemented")
    }

    override fun getServiceUpdate(quaraniaApiHeader: ApiHeader, quaraniaApiQuery: ApiQuery, timestamp: String): DataResponse<ServiceUpdateModelDTO> {
        val client = NetworkClient.provideNetworkClient(baseUrl, quaraniaApiHeader, quaraniaApiQuery).create(AuthApi::class.java)
        // The client is built on baseUrl, but the call also receives the absolute
        // serviceUpdateUrl. The caller's timestamp is forwarded as requestedAt.
        val response: Call<ServiceUpdateModelDTO> = client.getServiceUpdate(serviceUpdateUrl, requestedAt = timestamp)

        return response.chain()
    }

    override fun getShortUrl(landingUrl: String, quaraniaApiHeader: ApiHeader, quaraniaApiQuery: ApiQuery): DataResponse<ShortUrlModelDTO> {
        // For a landing URL L, the body is {"url":L}. The shortened result comes back as
        // ShortUrlModelDTO.
        val request = JsonObject().apply {
            addProperty("url", landingUrl)
        }

        val client = NetworkClient.provideNetworkClient(baseUrl, quaraniaApiHeader, quaraniaApiQuery).create(AuthApi::class.java)
        val response: Call<ShortUrlModelDTO> = client.getShortUrl(request.toString())

        return response.chain()
    }

    override fun getSktAuth(quaraniaApiHeader: ApiHeader, quaraniaApiQuery: ApiQuery): DataResponse<SktAuthDTO> {
        // No body or extra arguments; only the header and query shape the request.
        val client = NetworkClient.provideNetworkClient(baseUrl, quaraniaApiHeader, quaraniaApiQuery).create(AuthApi::class.java)
        val response: Call<SktAuthDTO> = client.getSktAuth()

        return response.chain()
    }

    override fun getUser(apiHeader: ApiHeader, apiQuery: ApiQuery): DataResponse<UserModelDTO> {
        val client = NetworkClient.provideNetworkClient(
            baseUrl, apiHeader,
            apiQuery
        ).create(AuthApi::class.java)
        val response: Call<UserModelDTO> = client.fetchGetUser()

        return response.chain()
    }

    override fun getUserV1(
        verifiedStatus: String?,
        consentStatus: String?,
        apiHeader: ApiHeader,
        apiQuery: ApiQuery
    ): DataResponse<UserModelV1DTO> {
        // Both status filters are nullable and are forwarded to fetchGetUserV1 exactly as
        // received.
        val response: Call<UserModelV1DTO> = NetworkClient.provideNetworkClient(
            accountBaseUrl, apiHeader,
            apiQuery
        )
            .create(AuthApi::class.java)
            .fetchGetUserV1(
                verifiedStatus = verifiedStatus,
                consentStatus = consentStatus
            )

        return response.chain()
    }

    override fun getQuaraniaOnAdultRestrictStatus(
        pinCode: String,
        apiHeader: ApiHeader,
        apiQuery: ApiQuery
    ): DataResponse<QuaraniaOnAdultRestrictStatusModelDTO> {
        val client = NetworkClient.provideNetworkClient(
            baseUrl, apiHeader,
            apiQuery
        ).create(AuthApi::class.java)
        // The PIN goes to the API as a named argument, not inside a JSON body.
        val response: Call<QuaraniaOnAdultRestrictStatusModelDTO> = client.getQuaraniaOnAdultRestrictStatus(pinCode = pinCode)

        return response.chain()
    }

    override fun isSetAdultPinCode(): Boolean {
        TODO("Not yet implemented")
    }

    override fun resetProfilePassword(profileNumber: Int, profilePassword: String, authCode: String, quaraniaApiHeader: ApiHeader, quaraniaApiQuery: ApiQuery): DataResponse<JsonObject> {
        // The reset body has three keys. For profile 2, password "0000" and code "abc", it is
        // {"profile_number":2,"profile_lock_password":"0000","auth_code":"abc"}.
        val request = JsonObject().apply {
            addProperty("profile_number", profileNumber)
            addProperty("profile_lock_password", profilePassword)
            addProperty("auth_code", authCode)
        }

        val client = NetworkClient.provideNetworkClient(accountBaseUrl, quaraniaApiHeader, quaraniaApiQuery).create(AuthApi::class.java)
        val response: Call<JsonObject> = client.resetProfilePassword(request.toString())

        return response.chain()
    }

    override fun sendSMS(phoneNumber: String, message: String, quaraniaApiHeader: ApiHeader, quaraniaApiQuery: ApiQuery): DataResponse<JsonObject> {
        // The keys are lower-case "phonenumber" and "message", so renaming either changes what the
        // server reads.
        val request = JsonObject().apply {
            addProperty("phonenumber", phoneNumber)
            addProperty("message", message)
        }

        val client = NetworkClient.provideNetworkClient(baseUrl, quaraniaApiHeader, quaraniaApiQuery).create(AuthApi::class.java)
        val response: Call<JsonObject> = client.sendSMS(request.toString())

        return response.chain()
    }

    override fun setProfileLockOff(quaraniaApiHeader: ApiHeader, quaraniaApiQuery: ApiQuery): DataResponse<JsonObject> {
        // Turning the lock off sends no body. Turning it on, below, sends the new password.
        val client = NetworkClient.provideNetworkClient(accountBaseUrl, quaraniaApiHeader, quaraniaApiQuery).create(AuthApi::class.java)
        val response: Call<JsonObject> = client.fetchProfileLockOff()

        return response.chain()
    }

    override fun setProfileLockOn(
        profilePassword: String,
        quaraniaApiHeader: ApiHeader,
        quaraniaApiQuery: ApiQuery
    ): DataResponse<JsonObject> {
        // Only the new lock password is sent. The profile it applies to is not named in the body.
        val request = JsonObject().apply {
            addProperty("profile_lock_password", profilePassword)
        }

        val client = NetworkClient.provideNetworkClient(
            accountBaseUrl, quaraniaApiHeader,
            quaraniaApiQuery
        ).create(AuthApi::class.java)
        val response: Call<JsonObject> = client.fetchProfileLockOn(request.toString())

        return response.chain()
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
        // Key insertion order here is the order in which the JSON is serialized. Keys added later
        // with the same name replace earlier values in the Gson object.
        val request = JsonObject().apply {
            addProperty("type", loginType.type)
            addProperty("id", id)
            // Only GENERAL logins include a password. For any other LoginType, the body carries
            // type and id but no password key.
            if (loginType == LoginType.GENERAL) {
                addProperty("password", password)
            }
            addProperty("profile", profile)
            addProperty("profile_lock_password", profileLockPassword)

            // The four device fields are read one after another. If advertId() throws, device is
            // already present, but adid, markettype and installerpackagename are all missing,
            // because the empty catch skips the rest and the request is still sent.
            try {
                addProperty("device", WvApplication.instance.deviceTypeId())
                addProperty("adid", WvApplication.instance.advertId())
                addProperty("markettype", WvApplication.instance.installerMarket)
                addProperty("installerpackagename", WvApplication.instance.installerPackageName)
            } catch (e: Exception) { }

            // clear() and then initialize() run before data is read, so the pairs reflect a fresh
            // collection rather than what a previous sign-in left behind. Each pair becomes a
            // top-level string property in the same body.
            telephonyNetworkProperty.apply {
                clear()
                initialize()
                data.forEachIndexed { index, keyValuePair ->
                    addProperty(keyValuePair.key, keyValuePair.value)
                }
            }
        }

        val client = NetworkClient.provideNetworkClient(
            accountBaseUrl, apiHeader,
            apiQuery
        ).create(AuthApi::class.java)
        // Endpoint choice: under account API V1, a GENERAL login uses fetchSignInUserWithIdV1 and
        // other login types use fetchSignInUserV1. Any other version uses fetchSignInUser,
        // whatever the login type.
        val response: Call<SignInUserModelDTO> = when (versionManager.accountApiVersion) {
            AccountApiVersion.V1 -> {
                when (loginType) {
                    LoginType.GENERAL -> client.fetchSignInUserWithIdV1(request.toString())
                    else -> client.fetchSignInUserV1(request.toString())
                }
            }
            else -> client.fetchSignInUser(request.toString())
        }

        return response.chain()
    }

    override fun signInUserWithPinCode(pinCode: String, apiHeader: ApiHeader, apiQuery: ApiQuery): DataResponse<SignInUserModelDTO> {
        // The pinCode is passed directly as the call argument rather than wrapped in a JSON
        // object, unlike signInQuaraniaOn.
        val client = NetworkClient.provideNetworkClient(baseUrl, apiHeader, apiQuery).create(AuthApi::class.java)
        val response: Call<SignInUserModelDTO> = client.fetchSignInUserWithPinCode(pinCode)

        return response.chain()
    }

    override fun signInQuaraniaOn(
        quaraniaOnId: String,
        pinCode: String,
        apiHeader: ApiHeader,
        apiQuery: ApiQuery
    ): DataResponse<SignInQuaraniaOnModelDTO> {
        // quaraniaOnId is sent under the "pooqzoneid" key. The PIN goes in the same body rather than
        // in the query.
        val request = JsonObject().apply {
            addProperty("pooqzoneid", quaraniaOnId)
            addProperty("pincode", pinCode)
        }

        val client = NetworkClient.provideNetworkClient(
            baseUrl, apiHeader,
            apiQuery
        ).create(AuthApi::class.java)
        val response: Call<SignInQuaraniaOnModelDTO> = client.fetchSignInQuaraniaOn(request.toString())

        return response.chain()
    }

    override fun signOutUser(apiHeader: ApiHeader, apiQuery: ApiQuery): DataResponse<JsonObject> {
        // Sign-out sends no body and targets the account host, where signInUser also goes.
        val client = NetworkClient.provideNetworkClient(
            accountBaseUrl, apiHeader,
            apiQuery
        ).create(AuthApi::class.java)
        val response: Call<JsonObject> = client.fetchSignOutUser()

        return response.chain()
    }

    override fun updatePermit(quaraniaApiHeader: ApiHeader, quaraniaApiQuery: ApiQuery, userDefaultsProvider: UserDefaultsProvider): DataResponse<PermitModelDTO> {
        // "none" is both the fallback passed to getString and the marker for having no permit, so
        // an absent key and a stored "none" are treated alike.
        val permit = userDefaultsProvider.getString("PREF_PERMIT", "none")

        // When a permit is already stored, it is wrapped in DataResponse.Success and no network
        // call is made. Only the "none" case reaches the API, and nothing here writes the returned
        // permit back to storage.
        return if (permit != "none") {
            DataResponse.Success(PermitModelDTO(permit))
        } else {
            val client = NetworkClient.provideNetworkClient(baseUrl, quaraniaApiHeader, quaraniaApiQuery).create(AuthApi::class.java)
            val response: Call<PermitModelDTO> = client.updatePermit(permit)

            response.chain()
        }
    }

    override fun verifyAccountPassword(
        profileNumber: Int,
        password: String?,
        token: String?,
        quaraniaApiHeader: ApiHeader,
        quaraniaApiQuery: ApiQuery
    ): DataResponse<AccountEditVerificationModelDTO> {
        // profile_number is always sent. password and token are each added only when they are
        // neither null nor empty.
        val request = JsonObject().apply {
            addProperty("profile_number", profileNumber)
            // For example, profile 1 with password null and token "t" sends
            // {"profile_number":1,"token":"t"}. If both are empty, only the profile number is
            // sent. The password travels under the "profile_lock_password" key.
            if(!password.isNullOrEmpty()) {
                addProperty("profile_lock_password", password)
            }
            if(!token.isNullOrEmpty()) {
                addProperty("token", token)
            }
        }

        val client = NetworkClient.provideNetworkClient(accountBaseUrl, quaraniaApiHeader, quaraniaApiQuery).create(AuthApi::class.java)
        val response: Call<AccountEditVerificationModelDTO> = client.verifyAccountPassword(request.toString())

        return response.chain()
    }

    override fun verifyProfilePassword(
        profilePassword: String,
        quaraniaApiHeader: ApiHeader,
        quaraniaApiQuery: ApiQuery
    ): DataResponse<AccountEditVerificationModelDTO> {
        // Sends just the lock password. The result uses the same AccountEditVerificationModelDTO
        // type as verifyAccountPassword.
        val request = JsonObject().apply {
            addProperty("profile_lock_password", profilePassword)
        }

        val client = NetworkClient.provideNetworkClient(accountBaseUrl, quaraniaApiHeader, quaraniaApiQuery).create(AuthApi::class.java)
        val response: Call<AccountEditVerificationModelDTO> = client.verifyProfilePassword(request.toString())

        return response.chain()
    }
}
