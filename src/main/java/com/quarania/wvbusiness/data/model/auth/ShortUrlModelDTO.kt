/*
 * Carries one optional code string that Gson reads from the "code" key.
 */
package com.quarania.wvbusiness.data.model.auth

import com.google.gson.annotations.SerializedName

data class ShortUrlModelDTO (
    @SerializedName("code") val code : String? = null
)
