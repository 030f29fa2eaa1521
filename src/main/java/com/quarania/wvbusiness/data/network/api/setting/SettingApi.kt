/*
 * Declares the Retrofit endpoints for user settings: the adult-content PIN restriction, the
 * baseball team and its push option, and push consent. Reads are bodiless GETs parsed into DTOs.
 * Every write posts a caller-built JsonObject and gets the reply back as a raw JsonObject, so
 * checking its fields is left to the caller.
 */
package com.quarania.wvbusiness.data.network.api.setting

import com.google.gson.JsonObject
import com.quarania.wvbusiness.data.model.auth.AdultRestrictStatusModelDTO
import com.quarania.wvbusiness.data.model.auth.PushStatusModelDTO
import com.quarania.wvbusiness.data.model.setting.BaseballSettingModelDTO
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST

interface SettingApi {
    @Headers(
        "Accept:application/json",
        "Connection:keep-alive"
    )
    @GET("user/pin/adult")
    fun getParentalControlsSetting(): Call<AdultRestrictStatusModelDTO>

    @Headers(
        "Accept:application/json",
        "Connection:keep-alive"
    )
    @GET("skb/baseball/myteam")
    fun getUserBaseBallTeamInfo(): Call<BaseballSettingModelDTO>

    @Headers(
        "Accept:application/json",
        "Connection:keep-alive"
    )
    @GET("v1/push/user/consent")
    fun getUserPushInfo(): Call<PushStatusModelDTO>

    /**
     * Content-Type is declared on each POST because these requests carry a JSON body; the GETs
     * above send none.
     */
    @Headers(
        "Content-Type:application/json",
        "Accept:application/json",
        "Connection:keep-alive"
    )
    @POST("skb/baseball/myteam/push-receiver")
    fun setBaseBallTeamPushSetting(@Body param: JsonObject): Call<JsonObject>

    @Headers(
        "Content-Type:application/json",
        "Accept:application/json",
        "Connection:keep-alive"
    )
    /**
     * setParentalControlsSetting and verifyAdultPinCode post to the same path with the same
     * headers, so the server receives identical requests from either method.
     */
    @POST("user/pin/adult/confirm")
    fun setParentalControlsSetting(@Body param: JsonObject): Call<JsonObject>

    @Headers(
        "Content-Type:application/json",
        "Accept:application/json",
        "Connection:keep-alive"
    )
    @POST("v1/push/user/consent")
    fun setPushSetting(@Body param: JsonObject): Call<JsonObject>

    @Headers(
        "Content-Type:application/json",
        "Accept:application/json",
        "Connection:keep-alive"
    )
    /**
     * Differs from setPushSetting only in the /async path suffix; the body and reply types are the
     * same.
     */
    @POST("v1/push/user/consent/async")
    fun setPushSettingAsync(@Body param: JsonObject): Call<JsonObject>

    @Headers(
        "Accept:application/json",
        "Connection:keep-alive",
        "Content-Type:application/json"
    )
    @POST("user/pin/adult/change")
    fun setUserPinAdultChange(@Body param: JsonObject): Call<JsonObject>

    @Headers(
        "Accept:application/json",
        "Connection:keep-alive",
        "Content-Type:application/json"
    )
    @POST("user/pin/adult/ott")
    fun setUserPinAdultOtt(@Body param: JsonObject): Call<JsonObject>

    @Headers(
        "Content-Type:application/json",
        "Accept:application/json",
        "Connection:keep-alive"
    )
    @POST("user/pin/adult/confirm")
    fun verifyAdultPinCode(@Body param: JsonObject): Call<JsonObject>

}
