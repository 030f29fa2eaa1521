/*
 * Gson maps a JSON media object here; a missing webp stays null.
 */
package com.quarania.wvbusiness.data.model.auth

import com.google.gson.annotations.SerializedName

data class AuthGateMediaDTO(
    @SerializedName("webp")
    val webp: String? = null
)
