/*
 * Holds the reason, text, optional title and button labels of a send-permission dialog, and turns
 * it into the matching access result.
 */
package com.quarania.chat.data

import com.quarania.chat.ChatErrorReason

/** User-facing dialog returned when send permission check fails or needs login/right action. */
data class MessageInputAccessDialog(
    val reason: ChatErrorReason,
    val message: String,
    val title: String? = null,
    val buttons: List<String> = emptyList(),
) {
    /**
     * LOGIN_REQUIRED and RIGHT_REQUIRED become Restricted; every other reason becomes Failed.
     */
    fun toResult(): MessageInputAccessResult = when (reason) {
        ChatErrorReason.LOGIN_REQUIRED,
        ChatErrorReason.RIGHT_REQUIRED,
        -> MessageInputAccessResult.Restricted(this)

        else -> MessageInputAccessResult.Failed(this)
    }
}
