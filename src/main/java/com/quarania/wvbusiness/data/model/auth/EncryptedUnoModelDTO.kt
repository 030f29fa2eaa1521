/*
 * Gson model wrapping a single data string, left null when it is absent.
 */
package com.quarania.wvbusiness.data.model.auth

import com.google.gson.annotations.SerializedName

data class EncryptedUnoModelDTO(
    @SerializedName("data")
    val data: String? = null
)
