/*
 * Gson maps the snake_case user JSON onto camelCase properties, parsing both verification objects
 * into VerificationStatusModel and consents into ConsentsModel.
 */
package com.quarania.wvbusiness.data.model.auth

import com.google.gson.annotations.SerializedName

/**
 * No parameter has a default, so code that builds one directly must pass all thirteen values,
 * though each may be null.
 */
data class UserModelV1DTO(
    @SerializedName("uno") val uno: Int?,
    @SerializedName("profile_number") val profileNumber: Int?,
    @SerializedName("provider_id") val providerId: Int?,
    @SerializedName("provider_name") val providerName: String?,
    @SerializedName("email") val email: String?,
    @SerializedName("phone") val phone: String?,
    @SerializedName("birth") val birth: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("gender") val gender: String?,
    @SerializedName("created_at") val createdAt: String?,
    @SerializedName("adult_verification") val adultVerification: VerificationStatusModel?,
    @SerializedName("identity_verification") val identityVerification: VerificationStatusModel?,
    @SerializedName("consents") val consents: ConsentsModel?,
)
