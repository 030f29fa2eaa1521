/*
 * Mirrors ApiResponseDTO's keys without a data payload, mapped by Gson.
 */
package com.quarania.chat.data.response

import com.google.gson.annotations.SerializedName

/**
 * Here message is declared non-null, unlike in the envelope.
 */
data class ErrorResponseDTO(
    @SerializedName("code") val code: Int,
    @SerializedName("reason") val reason: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("message") val message: String,
    @SerializedName("buttons") val buttons: List<String>? = null
)
