/*
 * Gson-mapped sign-in response for a user, carrying credential and identifiers, an optional return
 * URL, and then profile and account details. Every value stays a raw string except
 * needselectprofile, which is read through YNConvertAdapter into a nullable Boolean, so callers
 * must compare the other flags as text.
 */
package com.quarania.wvbusiness.data.model.auth

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.quarania.wvbusiness.extension.YNConvertAdapter

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor; Gson can then build
 * the object, and any key missing from the JSON stays null.
 */
data class SignInUserModelDTO(
    @SerializedName("credential") val credential: String? = null,
    @SerializedName("uno") val uno: String? = null,
    @SerializedName("profile") val profile: String? = null,
    @SerializedName("type") val type : String? = null,
    @SerializedName("device_id") val deviceId : String? = null,

    @SerializedName("return_url") val returnUrl: String? = null,

    @SerializedName("name") val name: String? = null,
    @SerializedName("joindate") val joinDate: String? = null,
    @SerializedName("profilename") val profileName: String? = null,
    @SerializedName("profilecount") val profileCount: String? = null,
    @SerializedName("profileimage") val profileImage: String? = null,
    @SerializedName("needselectprofile") @JsonAdapter(YNConvertAdapter::class) val needSelectProfile: Boolean? = null,
    @SerializedName("needchangepassword") val needChangePassword: String? = null,
    @SerializedName("apppush") val appPush: String? = null,
    @SerializedName("apppush_agreedate") val appPushAgreeDate: String? = null,
    @SerializedName("movieuicode") val movieUiCode: String? = null
)
