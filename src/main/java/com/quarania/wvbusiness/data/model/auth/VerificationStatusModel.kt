/*
 * Both verification fields of UserModelV1DTO use this nullable verified flag and its verified_at
 * text.
 */
package com.quarania.wvbusiness.data.model.auth

import com.google.gson.annotations.SerializedName

data class VerificationStatusModel(
    @SerializedName("verified")
    val isVerified: Boolean?,
    @SerializedName("verified_at")
    val verifiedAt: String?,
)
