/*
 * Closed set of message display kinds; only Cast carries the sender's userType and ownership flag.
 */
package com.quarania.chat.presentation.model

sealed interface MessageType {
    data object My : MessageType
    data object Other : MessageType
    data object Admin : MessageType
    data class Cast(val userType: String, val isMine: Boolean) : MessageType
}
