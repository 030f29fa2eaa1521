/*
 * Holds a Gson-mapped response with an IP address, two flags kept as strings, and a secure token.
 */
package com.quarania.wvbusiness.data.model.auth

import com.google.gson.annotations.SerializedName

data class IPModelDTO(
    @SerializedName("ip")
    val ip: String? = null,
    @SerializedName("iskr")
    val isKr: String? = null,
    @SerializedName("isjaws")
    val isJaws: String? = null,
    @SerializedName("securetoken")
    val secureToken: String? = null
)
