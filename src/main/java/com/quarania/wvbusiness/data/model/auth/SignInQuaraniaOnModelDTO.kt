/*
 * Gson-mapped sign-in result with credential, uno and age strings, each left null when its key is
 * absent.
 */
package com.quarania.wvbusiness.data.model.auth

import com.google.gson.annotations.SerializedName

data class SignInQuaraniaOnModelDTO(
    @SerializedName("credential") val credential: String? = null,
    @SerializedName("uno") val uno: String? = null,
    @SerializedName("age") val age: String? = null
)
