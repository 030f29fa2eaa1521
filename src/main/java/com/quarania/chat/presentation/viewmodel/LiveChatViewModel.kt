/*
 * Private converters that turn either an input-access dialog or a server error response into a
 * MessageSendFailure, so both sources yield the same failure type.
 */
package com.quarania.chat.presentation.viewmodel

import com.quarania.chat.data.MessageInputAccessDialog
import com.quarania.chat.data.MessageSendFailure
import com.quarania.chat.data.MessageSendFailureButton
import com.quarania.chat.data.response.QuaraniaServerErrorResponse

private fun MessageInputAccessDialog.toMessageSendFailure(): MessageSendFailure = MessageSendFailure(
    reason = reason,
    message = message,
    title = title,
    buttons = buttons.map { MessageSendFailureButton(it) },
)

private fun QuaraniaServerErrorResponse.toMessageSendFailure(): MessageSendFailure = MessageSendFailure(
    reason = reason,
    message = message,
    title = title,
    buttons = buttons,
)
