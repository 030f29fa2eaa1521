/*
 * Envelope pairing a numeric code and message with the channel data payload; any part may be null.
 */
package com.quarania.wvbusiness.data.model.multiview

import com.google.gson.annotations.SerializedName

data class MultiChannelResponseDTO(
    @SerializedName("code")
    val code: Int? = null,

    @SerializedName("message")
    val message: String? = null,

    @SerializedName("data")
    val data: MultiChannelDataDTO? = null
)
