/*
 * Result of sending a message: success, or a failure carrying its details.
 */
package com.quarania.chat.data

sealed interface SendingStatus {
    data object Success : SendingStatus

    data class Failed(val failure: MessageSendFailure) : SendingStatus
}
