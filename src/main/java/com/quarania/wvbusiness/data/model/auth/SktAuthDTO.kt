package com.quarania.wvbusiness.data.model.auth

import com.google.gson.annotations.SerializedName

/**
 * Authentication URL and the parameters that go with it for SKT authentication
 */
data class SktAuthDTO(
    @SerializedName("weburl") val webUrl: String? = null,
    @SerializedName("secret") val secret: String? = null,
    @SerializedName("state") val state: String? = null,
    @SerializedName("nonce") val nonce: String? = null
)
