/*
 * Declares the settings operations a data source must offer: reading parental-control,
 * baseball-team and push status; changing push consent and adult PIN settings; and verifying a
 * PIN. Every method takes an ApiHeader and an ApiQuery as its last two parameters and returns a
 * DataResponse. The three readers return typed DTOs. The writers and the verifier return a raw
 * JsonObject, so callers must read any result fields themselves.
 */
package com.quarania.wvbusiness.data.datasource.setting

import com.google.gson.JsonObject
import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.model.auth.AdultRestrictStatusModelDTO
import com.quarania.wvbusiness.data.model.auth.PushStatusModelDTO
import com.quarania.wvbusiness.data.model.setting.BaseballSettingModelDTO
import com.quarania.wvbusiness.data.network.provier.ApiHeader
import com.quarania.wvbusiness.data.network.provier.ApiQuery
import com.quarania.wvbusiness.definition.AdultSettingOption
import com.quarania.wvbusiness.definition.PushType

interface SettingDataSource {
    fun getParentalControlsSetting(
        apiHeader: ApiHeader,
        apiQuery: ApiQuery
    ): DataResponse<AdultRestrictStatusModelDTO>

    fun getUserBaseBallTeamInfo(
        apiHeader: ApiHeader,
        apiQuery: ApiQuery
    ): DataResponse<BaseballSettingModelDTO>

    fun getUserPushInfo(
        apiHeader: ApiHeader,
        apiQuery: ApiQuery
    ): DataResponse<PushStatusModelDTO>

    fun setBaseBallTeamPushSetting(
        pushId: String,
        cheeringTeamPushYn: Boolean,
        interestTeamPushYn: Boolean,
        apiHeader: ApiHeader,
        apiQuery: ApiQuery
    ): DataResponse<JsonObject>

    fun setParentalControlsSetting(
        pinCode: String,
        adultSettingOption: AdultSettingOption,
        apiHeader: ApiHeader,
        apiQuery: ApiQuery
    ): DataResponse<JsonObject>

    /**
     * A null consent argument is meant to leave that kind out of the request. isAsync chooses
     * between two request variants that carry the same data.
     */
    fun setPushSetting(
        servicePush: Boolean?,
        eventPush: Boolean?,
        nightPush: Boolean?,
        isAsync: Boolean,
        apiHeader: ApiHeader,
        apiQuery: ApiQuery
    ): DataResponse<JsonObject>

    /**
     * Takes the current PIN plus the new PIN entered twice. This layer passes all three strings on
     * unchanged.
     */
    fun setUserPinAdultChange(
        pinCode: String,
        newPinCode: String,
        rePinCode: String,
        apiHeader: ApiHeader,
        apiQuery: ApiQuery
    ): DataResponse<JsonObject>

    fun setUserPinAdultOtt(
        pinCode: String,
        adultSettingOption: AdultSettingOption,
        apiHeader: ApiHeader,
        apiQuery: ApiQuery
    ): DataResponse<JsonObject>

    /**
     * Changes one kind of consent at a time, where setPushSetting can change several in one call.
     */
    fun setUserPushSetting(
        pushType: PushType,
        userPush: Boolean,
        apiHeader: ApiHeader,
        apiQuery: ApiQuery
    ): DataResponse<JsonObject>

    /**
     * Unlike the other PIN methods, this takes the setting as a nullable String rather than an
     * AdultSettingOption.
     */
    fun verifyAdultPinCode(
        pinCode: String,
        adultSettingOption: String?,
        apiHeader: ApiHeader,
        apiQuery: ApiQuery
    ): DataResponse<JsonObject>
}
