/*
 * Request body carrying a single string under the key text.
 */
package com.quarania.chat.data.response

import com.google.gson.annotations.SerializedName

data class RegisterRequestDTO(
    @SerializedName("text") val text: String
)
