/*
 * Holds a list of MessageResponseDTO entries and an optional next_cursor string, mapped by Gson.
 */
package com.quarania.chat.data.response

import com.google.gson.annotations.SerializedName

data class MessageListResponseDTO(
    @SerializedName("messages") val messages: List<MessageResponseDTO>,
    @SerializedName("next_cursor") val nextCursor: String? = null
)
