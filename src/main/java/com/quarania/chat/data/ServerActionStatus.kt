/*
 * Result of a server action: success, or a failure carrying its details.
 */
package com.quarania.chat.data

sealed interface ServerActionStatus {
    data object Success : ServerActionStatus

    data class Failed(val failure: MessageSendFailure) : ServerActionStatus
}
