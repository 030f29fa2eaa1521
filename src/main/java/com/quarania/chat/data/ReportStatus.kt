/*
 * Result of reporting a message: success, or a failure carrying its details.
 */
package com.quarania.chat.data

sealed interface ReportStatus {
    data object Success : ReportStatus

    data class Failed(val failure: MessageSendFailure) : ReportStatus
}
