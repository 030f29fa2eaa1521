/*
 * Wraps the nullable list of ProfileModelV1DTO entries read from JSON.
 */
package com.quarania.wvbusiness.data.model.auth

import com.google.gson.annotations.SerializedName

data class ProfileListModelV1DTO (
    @SerializedName("list")
    val list: List<ProfileModelV1DTO>? = null
)
