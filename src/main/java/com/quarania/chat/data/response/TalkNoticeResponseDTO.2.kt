/*
 * Maps a notice response to a TalkNotice, or returns null when its text is null or blank.
 */
package com.quarania.chat.data.response

import com.quarania.chat.data.model.TalkNotice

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
