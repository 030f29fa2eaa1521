/*
 * Implements SettingDataSource over HTTP without keeping any state of its own. Each method asks
 * NetworkClient for a client built from a base URL and the caller's header and query. It then
 * creates the SettingApi proxy, calls one endpoint, and turns the result into a DataResponse with
 * chain(). Writers first build a Gson JsonObject body by hand, so the key names and value formats
 * live here. setUserPushSetting builds no request itself and instead routes through
 * setPushSetting.
 */
package com.quarania.wvbusiness.data.datasource.setting.remote

import com.google.gson.JsonObject
import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.datasource.setting.SettingDataSource
import com.quarania.wvbusiness.data.model.auth.AdultRestrictStatusModelDTO
import com.quarania.wvbusiness.data.model.auth.PushStatusModelDTO
import com.quarania.wvbusiness.data.model.setting.BaseballSettingModelDTO
import com.quarania.wvbusiness.data.network.api.setting.SettingApi
import com.quarania.wvbusiness.data.network.client.NetworkClient
import com.quarania.wvbusiness.data.network.client.chain
import com.quarania.wvbusiness.data.network.provier.ApiHeader
import com.quarania.wvbusiness.data.network.provier.ApiQuery
import com.quarania.wvbusiness.definition.AdultSettingOption
import com.quarania.wvbusiness.definition.PushType

class SettingRemoteDataSource : SettingDataSource {
    override fun getParentalControlsSetting(
        apiHeader: ApiHeader,
        apiQuery: ApiQuery
    ): DataResponse<AdultRestrictStatusModelDTO> {
        // Parental-control, push-info and PIN calls share this base URL. The baseball methods use
        // another base URL, and push consent writes use a third.
        return NetworkClient.provideNetworkClient(
            "https://apis.service.example/",
            apiHeader,
            apiQuery
        ).create(SettingApi::class.java)
            .getParentalControlsSetting().chain()
    }

    override fun getUserBaseBallTeamInfo(
        apiHeader: ApiHeader,
        apiQuery: ApiQuery
    ): DataResponse<BaseballSettingModelDTO> {
        return NetworkClient.provideNetworkClient(
            "https://annexapi.service.example/",
            apiHeader,
            apiQuery
        ).create(SettingApi::class.java)
            .getUserBaseBallTeamInfo().chain()
    }

    override fun getUserPushInfo(
        apiHeader: ApiHeader,
        apiQuery: ApiQuery
    ): DataResponse<PushStatusModelDTO> {
        return NetworkClient.provideNetworkClient(
            "https://apis.service.example/",
            apiHeader,
            apiQuery
        ).create(SettingApi::class.java)
            .getUserPushInfo().chain()
    }

    override fun setBaseBallTeamPushSetting(
        pushId: String,
        cheeringTeamPushYn: Boolean,
        interestTeamPushYn: Boolean,
        apiHeader: ApiHeader,
        apiQuery: ApiQuery
    ): DataResponse<JsonObject> {
        // The two flags go out as "y"/"n" strings, not as JSON booleans. For example, cheering
        // true and interest false gives
        // {"pushid":id,"cheeringTeamPushYn":"y","interestTeamPushYn":"n"}.
        val body = JsonObject()
        body.addProperty("pushid", pushId)
        body.addProperty("cheeringTeamPushYn", if (cheeringTeamPushYn) "y" else "n")
        body.addProperty("interestTeamPushYn", if (interestTeamPushYn) "y" else "n")

        return NetworkClient.provideNetworkClient(
            "https://annexapi.service.example/",
            apiHeader,
            apiQuery
        ).create(SettingApi::class.java)
            .setBaseBallTeamPushSetting(body).chain()
    }


    override fun setParentalControlsSetting(
        pinCode: String,
        adultSettingOption: AdultSettingOption,
        apiHeader: ApiHeader,
        apiQuery: ApiQuery
    ): DataResponse<JsonObject> {
        // The body has the same shape as the one built in setUserPinAdultOtt; only the SettingApi
        // method called differs. The settings key carries the option's type property, not its
        // name.
        val body = JsonObject().apply {
            addProperty("pincode", pinCode)
            addProperty("settings", adultSettingOption.type)
        }

        return NetworkClient.provideNetworkClient(
            "https://apis.service.example/",
            apiHeader,
            apiQuery
        ).create(SettingApi::class.java)
            .setParentalControlsSetting(body).chain()
    }

    override fun setPushSetting(
        servicePush: Boolean?,
        eventPush: Boolean?,
        nightPush: Boolean?,
        isAsync: Boolean,
        apiHeader: ApiHeader,
        apiQuery: ApiQuery
    ): DataResponse<JsonObject> {
        // Each null argument leaves its key out, so the body holds only the consents given. For
        // example, servicePush=false with the others null gives {"service_push_consent":false},
        // and three nulls give an empty object. Values given are sent as JSON booleans.
        val body = JsonObject()
        servicePush?.let { body.addProperty("service_push_consent", it) }
        eventPush?.let { body.addProperty("event_push_consent", it) }
        nightPush?.let { body.addProperty("night_push_consent", it) }

        return NetworkClient.provideNetworkClient(
            "https://account-api.service.example/",
            apiHeader,
            apiQuery
        ).create(SettingApi::class.java)
            .run {
                // Both branches send the same body. Only the SettingApi method differs, and either
                // result goes through chain().
                if (isAsync) {
                    setPushSettingAsync(body)
                } else {
                    setPushSetting(body)
                }
            }.chain()
    }

    override fun setUserPinAdultChange(
        pinCode: String,
        newPinCode: String,
        rePinCode: String,
        apiHeader: ApiHeader,
        apiQuery: ApiQuery
    ): DataResponse<JsonObject> {
        // The body carries all three PIN strings exactly as passed, with no comparison made here
        // between newPinCode and rePinCode.
        val body = JsonObject().apply {
            addProperty("pincode", pinCode)
            addProperty("newpincode", newPinCode)
            addProperty("repincode", rePinCode)
        }

        return NetworkClient.provideNetworkClient(
            "https://apis.service.example/",
            apiHeader,
            apiQuery
        ).create(SettingApi::class.java)
            .setUserPinAdultChange(param = body).chain()
    }

    override fun setUserPinAdultOtt(
        pinCode: String,
        adultSettingOption: AdultSettingOption,
        apiHeader: ApiHeader,
        apiQuery: ApiQuery
    ): DataResponse<JsonObject> {
        val body = JsonObject().apply {
            addProperty("pincode", pinCode)
            addProperty("settings", adultSettingOption.type)
        }

        return NetworkClient.provideNetworkClient(
            "https://apis.service.example/",
            apiHeader,
            apiQuery
        ).create(SettingApi::class.java)
            .setUserPinAdultOtt(body).chain()
    }

    override fun setUserPushSetting(
        pushType: PushType,
        userPush: Boolean,
        apiHeader: ApiHeader,
        apiQuery: ApiQuery
    ): DataResponse<JsonObject> {
        // Because this when is used as an expression, it must cover every PushType value. Adding a
        // value means adding a branch here. Each branch sets exactly one consent, always uses the
        // non-async request, and never touches night consent.
        return when (pushType) {
            PushType.SERVICE -> {
                setPushSetting(
                    servicePush = userPush,
                    eventPush = null,
                    nightPush = null,
                    isAsync = false,
                    apiHeader = apiHeader,
                    apiQuery = apiQuery
                )
            }

            PushType.EVENT -> {
                setPushSetting(
                    servicePush = null,
                    eventPush = userPush,
                    nightPush = null,
                    isAsync = false,
                    apiHeader = apiHeader,
                    apiQuery = apiQuery
                )
            }
        }
    }

    override fun verifyAdultPinCode(
        pinCode: String,
        adultSettingOption: String?,
        apiHeader: ApiHeader,
        apiQuery: ApiQuery
    ): DataResponse<JsonObject> {
        val body = JsonObject().apply {
            addProperty("pincode", pinCode)
            // isNullOrEmpty treats null and "" the same way. In either case the body carries only
            // the pincode, for example {"pincode":"1234"}.
            if (!adultSettingOption.isNullOrEmpty()) {
                addProperty("settings", adultSettingOption)
            }
        }

        // Uses the same base URL as the other PIN calls. The JsonObject reply is returned without
        // any parsing.
        return NetworkClient.provideNetworkClient(
            "https://apis.service.example/",
            apiHeader,
            apiQuery
        ).create(SettingApi::class.java).verifyAdultPinCode(body).chain()
    }
}
