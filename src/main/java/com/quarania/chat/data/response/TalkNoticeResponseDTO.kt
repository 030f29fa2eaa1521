/*
 * Holds notice text, a button label and mobile_url, all optional strings mapped by Gson.
 */
package com.quarania.chat.data.response

import com.google.gson.annotations.SerializedName
import com.quarania.chat.data.model.TalkNotice

data class TalkNoticeResponseDTO(
    @SerializedName("text") val text: String? = null,
    @SerializedName("button_text") val buttonText: String? = null,
    @SerializedName("mobile_url") val mobileUrl: String? = null
)

/*
 * Maps a notice response to a TalkNotice, or returns null when its text is null or blank.
 */
internal fun TalkNoticeResponseDTO.toTalkNotice(): TalkNotice? {
    val text = text?.takeIf { it.isNotBlank() } ?: return null
    val buttonText = buttonText?.takeIf { it.isNotBlank() }
    val mobileUrl = mobileUrl?.takeIf { it.isNotBlank() }
    // Button text and link survive only together, so button text "OK" with a blank link gives null
    // for both.
    return TalkNotice(
        text = text,
        buttonText = mobileUrl?.let { buttonText },
        mobileUrl = buttonText?.let { mobileUrl },
    )
}
