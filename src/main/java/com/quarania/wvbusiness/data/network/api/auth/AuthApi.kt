/*
 * Declares the Retrofit contract for account calls: user lookup, sign-in by body, id or pin code,
 * sign-out, profiles, adult and push status, SMS, GUID and the profile-lock password flow. Each
 * method only builds a lazy Call, and nothing is sent until the caller executes or enqueues it.
 * Each Call runs once, so a retry needs clone(). Relative paths resolve against the Retrofit base
 * URL, while getServiceUpdate takes a full URL through @Url.
 */
package com.quarania.wvbusiness.data.network.api.auth

import com.google.gson.JsonObject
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
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Implemented by the proxy from Retrofit.create. Methods without a JSON model return a raw
 * JsonObject, so callers read its fields by name.
 */
interface AuthApi {
    /* User */

    @Headers("Accept:application/json", "Connection:keep-alive")
    @GET("user")
    fun fetchGetUser(): Call<UserModelDTO>

    /**
     * Both filters default to null, and Retrofit leaves out any query parameter whose value is
     * null. So fetchGetUserV1() sends plain v1/me, while passing only verifiedStatus yields
     * v1/me?verified_status=<value>.
     */
    @Headers("Accept:application/json", "Connection:keep-alive")
    @GET("v1/me")
    fun fetchGetUserV1(
        @Query("verified_status") verifiedStatus: String? = null,
        @Query("consent_status") consentStatus: String? = null
    ): Call<UserModelV1DTO>

    /* Sign In User */

    @Headers(
        "Content-Type:application/json",
        "Accept:application/json",
        "Connection:keep-alive"
    )
    /**
     * The body is a pre-built string rather than a model, so the caller owns its JSON shape, and
     * the converter on the Retrofit instance decides how it is written out.
     */
    @POST("v0.9/signin/quarania")
    fun fetchSignInUser(
        @Body userInfo: String
    ): Call<SignInUserModelDTO>

    @Headers(
        "Content-Type:application/json",
        "Accept:application/json",
        "Connection:keep-alive"
    )
    /**
     * v1/signin and v1/signin/quarania parse into the same SignInUserModelDTO as the v0.9 and
     * pin-code routes, so one parser serves every user sign-in.
     */
    @POST("v1/signin")
    fun fetchSignInUserV1(
        @Body userInfo: String
    ): Call<SignInUserModelDTO>

    @Headers(
        "Content-Type:application/json",
        "Accept:application/json",
        "Connection:keep-alive"
    )
    @POST("v1/signin/quarania")
    fun fetchSignInUserWithIdV1(
        @Body userId: String
    ): Call<SignInUserModelDTO>

    @Headers(
        "Accept:application/json",
        "Connection:keep-alive"
    )
    /**
     * Retrofit URL-encodes the pin code into the path segment, so characters such as / or ? cannot
     * change the route.
     */
    @GET("user/ott/login/{pinCode}")
    fun fetchSignInUserWithPinCode(
        @Path("pinCode") pinCode: String
    ): Call<SignInUserModelDTO>

    /* Sign Out User */

    @Headers(
        "Content-Type:application/json",
        "Accept:application/json",
        "Connection:keep-alive"
    )
    /**
     * Logout posts with no body and returns untyped JSON, so the caller decides which fields mark
     * success.
     */
    @POST("v0.9/logout")
    fun fetchSignOutUser(): Call<JsonObject>

    /* Profile */

    @Headers("Accept:application/json", "Connection:keep-alive")
    @GET("v1/profile")
    fun fetchGetProfileListV1(): Call<ProfileListModelV1DTO>

    /**
     * All three parameters are non-null, so they are always sent. For example, offset 20 and limit
     * 10 produce es/profiles?offset=20&limit=10&orderby=<orderType>.
     */
    @Headers("Accept:application/json", "Connection:keep-alive")
    @GET("es/profiles")
    fun fetchGetProfileList(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("orderby") orderType: String
    ): Call<ProfileListModelDTO>

    /**
     * v1/profile/me needs no id and returns ProfileModelV1DTO, while the es route below needs an
     * explicit id and returns ProfileModelDTO.
     */
    @Headers("Accept:application/json", "Connection:keep-alive")
    @GET("v1/profile/me")
    fun fetchGetProfileV1(): Call<ProfileModelV1DTO>

    /**
     * profileId is encoded into the path, so pass a raw id; an already-escaped value would be
     * escaped twice.
     */
    @Headers("Accept:application/json", "Connection:keep-alive")
    @GET("es/profiles/{profileid}")
    fun fetchGetProfile(
        @Path("profileid") profileId: String
    ): Call<ProfileModelDTO>

    /* My Summary */

    @Headers("Accept:application/json", "Connection:keep-alive")
    @GET("my/summary")
    fun fetchGetMySummary(): Call<MySummaryModelDTO>

    /* Adult Restrict */

    @Headers("Accept:application/json", "Connection:keep-alive")
    @GET("user/pin/adult")
    fun fetchGetAdultRestrictStatus(): Call<AdultRestrictStatusModelDTO>

    /* Ip */

    @Headers("Accept:application/json", "Connection:keep-alive")
    @GET("ip")
    fun getIP(): Call<IPModelDTO>

    /* For Pooq Zone */

    @Headers("Accept:application/json", "Connection:keep-alive")
    @GET("pooqzone")
    fun fetchCheckQuaraniaOn(): Call<QuaraniaOnModelDTO>

    /**
     * The adult pin code travels as a query parameter, so it appears in the request URL rather
     * than in a body.
     */
    @Headers("Accept:application/json", "Connection:keep-alive")
    @GET("pooqzone/adultcertification")
    fun getQuaraniaOnAdultRestrictStatus(
        @Query("adultpincode") pinCode: String
    ): Call<QuaraniaOnAdultRestrictStatusModelDTO>

    /* FOR PUSH */

    @Headers("Accept:application/json", "Connection:keep-alive")
    @GET("updatepermit")
    fun updatePermit(@Query("permit") permit: String): Call<PermitModelDTO>

    /* Send Sms */

    @Headers(
        "Accept:application/json",
        "Connection:keep-alive",
        "Content-Type:application/json"
    )
    /**
     * Message content arrives as a ready string body, and the untyped JsonObject reply leaves
     * success checks to the caller.
     */
    @POST("user/message")
    fun sendSMS(@Body body: String): Call<JsonObject>

    /* Shorten Url */

    @Headers("Accept:application/json", "Connection:keep-alive", "Content-Type:application/json")
    @POST("cf/shorturl")
    fun getShortUrl(
        @Body body: String,
        @Query("targetage") targetage: String = "all"
    ): Call<ShortUrlModelDTO>

    /* Check Service Update */

    @Headers("Accept:application/json", "Connection:keep-alive")
    @GET
    fun getServiceUpdate(
        @Url jsonUrl: String,
        @Query("timestamp") requestedAt: String
    ): Call<ServiceUpdateModelDTO>

    /* SKT Auth */

    @Headers("Accept:application/json", "Connection:keep-alive")
    @GET("user/tid/auth")
    fun getSktAuth(): Call<SktAuthDTO>

    @Headers(
        "Accept:application/json",
        "Connection:keep-alive",
        "Content-Type:application/json"
    )
    /**
     * Also posts a caller-built string, but it parses into SignInQuaraniaOnModelDTO rather than
     * SignInUserModelDTO, so its result is handled apart from user sign-in.
     */
    @POST("pooqzone/login")
    fun fetchSignInQuaraniaOn(@Body body: String): Call<SignInQuaraniaOnModelDTO>

    @Headers("Accept:application/json", "Connection:keep-alive")
    @GET("guid/issue")
    fun getGUID(): Call<GUIDModelDTO>

    @Headers("Accept:application/json", "Connection:keep-alive")
    @GET("user/hash")
    fun fetchGetEncryptedUno(): Call<EncryptedUnoModelDTO>

    @Headers("Accept:application/json", "Connection:keep-alive")
    @GET("mypurchase/quick/regist")
    fun getMyPurchaseQuickRegist(): Call<JsonObject>

    /* push */

    @Headers("Accept:application/json", "Connection:keep-alive")
    @GET("v1/push/user/consent")
    fun fetchCheckPushStatus(): Call<PushStatusModelDTO>

    /* profile lock */

    @Headers(
        "Accept:application/json",
        "Connection:keep-alive",
        "Content-Type:application/json"
    )
    /**
     * The new password is sent as the raw body string, while lock/off below needs no body.
     */
    @PUT("v1/profile/me/lock/on")
    fun fetchProfileLockOn(@Body password: String): Call<JsonObject>

    @Headers("Accept:application/json", "Connection:keep-alive")
    @PUT("v1/profile/me/lock/off")
    fun fetchProfileLockOff(): Call<JsonObject>

    @Headers(
        "Accept:application/json",
        "Connection:keep-alive",
        "Content-Type:application/json"
    )
    /**
     * Checks a password without changing it, and the reply is untyped JSON, unlike the verify
     * routes.
     */
    @POST("v1/profile/me/lock/password/check")
    fun checkProfilePassword(@Body password: String): Call<JsonObject>

    @Headers(
        "Accept:application/json",
        "Connection:keep-alive",
        "Content-Type:application/json"
    )
    @PUT("v1/profile/me/lock/password")
    fun editProfilePassword(@Body password: String): Call<JsonObject>

    @Headers(
        "Accept:application/json",
        "Connection:keep-alive",
        "Content-Type:application/json"
    )
    /**
     * verify and reset/verify both parse into AccountEditVerificationModelDTO, so one handler can
     * read either result, while reset itself returns only untyped JSON.
     */
    @POST("v1/profile/me/lock/password/verify")
    fun verifyProfilePassword(@Body body: String): Call<AccountEditVerificationModelDTO>

    @Headers(
        "Accept:application/json",
        "Connection:keep-alive",
        "Content-Type:application/json"
    )
    @PUT("v1/profile/me/lock/password/reset")
    fun resetProfilePassword(@Body body: String): Call<JsonObject>

    @Headers(
        "Accept:application/json",
        "Connection:keep-alive",
        "Content-Type:application/json"
    )
    /**
     * Despite its name, this posts to the profile-lock reset verify path with a caller-built body.
     */
    @POST("v1/profile/me/lock/password/reset/verify")
    fun verifyAccountPassword(@Body body: String): Call<AccountEditVerificationModelDTO>

}
