/*
 * Describes a chat server error, which by default has an internal-error reason, no title, no
 * buttons and a fixed message.
 */
package com.quarania.chat.data.response

import com.quarania.chat.ChatErrorReason
import com.quarania.chat.data.MessageSendFailureButton

data class QuaraniaServerErrorResponse(
    val reason: ChatErrorReason = ChatErrorReason.INTERNAL_ERROR,
    val title: String? = null,
    val message: String = "\uba54\uc2dc\uc9c0\ub97c \uac00\uc838\uc624\uc9c0 \ubabb\ud588\uc2b5\ub2c8\ub2e4.",
    val buttons: List<MessageSendFailureButton> = emptyList(),
)
