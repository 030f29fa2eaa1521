package com.quarania.wvbusiness.data.model.auth

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.quarania.wvbusiness.extension.YNConvertAdapter

/**
 * Every constructor parameter has a default, so Kotlin emits a no-arg constructor and Gson keeps
 * these defaults for keys the JSON leaves out. appPush and servicePush therefore start false, but
 * needChangePassword starts null. Only the three YNConvertAdapter fields become Boolean; isQuaraniaOn
 * and isSktSafety stay strings. The pooqzone keys must stay as they are even if the properties are
 * renamed.
 */
data class UserModelDTO (
    @SerializedName("uno")
    val uno: String? = null,

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("adultverification")
    val adultVerification: String? = null,

    @SerializedName("age")
    val age: String? = null,

    @SerializedName("gender")
    val gender: String? = null,

    @SerializedName("email")
    val email: String? = null,

    @SerializedName("type")
    val type: String? = null,

    @SerializedName("membertype")
    val memberType: String? = null,

    @SerializedName("joindate")
    val joinDate: String? = null,

    @SerializedName("profileid")
    val profileId: String? = null,

    @SerializedName("image")
    val image: String? = null,

    @SerializedName("profilename")
    val profileName: String? = null,

    @SerializedName("profilecount")
    val profileCount: String? = null,

    @JsonAdapter(YNConvertAdapter::class)
    @SerializedName("needchangepassword")
    val needChangePassword: Boolean? = null,

    @SerializedName("ispooqzone")
    val isQuaraniaOn: String? = null,

    @SerializedName("pooqzoneid")
    val quaraniaOnId: String? = null,

    @SerializedName("pooqzonepincode")
    val quaraniaOnPinCode: String? = null,

    @SerializedName("devicecode")
    val deviceCode: String? = null,

    @SerializedName("issktsafety")
    val isSktSafety: String? = null,

    @SerializedName("movieuicode")
    val movieUiCode: String? = null,

    @JsonAdapter(YNConvertAdapter::class)
    @SerializedName("apppush")
    val appPush: Boolean? = false,

    @SerializedName("apppush_agreedate")
    val appPushAgreeDate: String? = null,

    @JsonAdapter(YNConvertAdapter::class)
    @SerializedName("servicepush")
    val servicePush: Boolean? = false,

    @SerializedName("servicepush_agreedate")
    val servicePushAgreeDate: String? = null
)
