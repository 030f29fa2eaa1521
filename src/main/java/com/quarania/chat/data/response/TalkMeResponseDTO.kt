/*
 * Maps an optional anonymous_id string from the reply through Gson.
 */
package com.quarania.chat.data.response

import com.google.gson.annotations.SerializedName

data class TalkMeResponseDTO(
    @SerializedName("anonymous_id") val anonymousId: String? = null
)
