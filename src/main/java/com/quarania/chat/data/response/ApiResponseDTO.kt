/*
 * Models a Gson-mapped reply envelope: a numeric code, optional text and button labels, and a
 * payload.
 */
package com.quarania.chat.data.response

import com.google.gson.annotations.SerializedName

/**
 * The payload type T is chosen by the caller, and data stays nullable.
 */
data class ApiResponseDTO<T>(
    @SerializedName("code") val code: Int,
    @SerializedName("reason") val reason: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("buttons") val buttons: List<String>? = null,
    @SerializedName("data") val data: T? = null
)
