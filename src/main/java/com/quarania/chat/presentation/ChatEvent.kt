/*
 * Sealed set of chat outcomes, so a when over ChatEvent must handle each one; failure cases carry
 * the MessageSendFailure behind them.
 */
package com.quarania.chat.presentation

import com.quarania.chat.data.MessageSendFailure

sealed interface ChatEvent {
    data object Refresh : ChatEvent
    data object MessageDeleted : ChatEvent
    data object MessageReported : ChatEvent
    data object MessageAlreadyReported : ChatEvent
    data class MessageDeleteFailed(val failure: MessageSendFailure) : ChatEvent
    data class MessageReportFailed(val failure: MessageSendFailure) : ChatEvent
    data class MessageSendingFailed(val failure: MessageSendFailure) : ChatEvent
    /**
     * response defaults to null, so a close can be signalled with no failure attached.
     */
    data class Closed(val response: MessageSendFailure? = null) : ChatEvent
    data class ServerDialogRequested(val failure: MessageSendFailure) : ChatEvent
    data object SubscriptionRequired : ChatEvent
    data object ForbiddenExpressionDetected : ChatEvent
}
