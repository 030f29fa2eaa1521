/*
 * Gson model carrying one auth_code string, left null when the JSON omits it.
 */
package com.quarania.wvbusiness.data.model.auth

import com.google.gson.annotations.SerializedName

data class AccountEditVerificationModelDTO(
    @SerializedName("auth_code")
    val authCode: String? = null
)
