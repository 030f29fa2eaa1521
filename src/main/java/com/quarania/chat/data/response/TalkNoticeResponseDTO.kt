/*
 * Holds notice text, a button label and mobile_url, all optional strings mapped by Gson.
 */
package com.quarania.chat.data.response

import com.google.gson.annotations.SerializedName

data class TalkNoticeResponseDTO(
    @SerializedName("text") val text: String? = null,
    @SerializedName("button_text") val buttonText: String? = null,
    @SerializedName("mobile_url") val mobileUrl: String? = null
)
