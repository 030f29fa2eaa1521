/*
 * Describes a failed chat action: its reason, the message text, and an optional title and buttons.
 */
package com.quarania.chat.data

import com.quarania.chat.ChatErrorReason

data class MessageSendFailure(
    val reason: ChatErrorReason,
    val message: String,
    val title: String? = null,
    val buttons: List<MessageSendFailureButton> = emptyList()
)
