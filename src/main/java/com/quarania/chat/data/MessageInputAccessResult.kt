/*
 * Models the three outcomes of a pre-send check, where only success carries an anonymous id.
 */
package com.quarania.chat.data

/**
 * Result of pre-send permission checks.
 *
 * [Allowed] carries the anonymous id to send with; [Restricted] and [Failed] carry a dialog.
 */
sealed interface MessageInputAccessResult {
    data class Allowed(val anonymousId: String) : MessageInputAccessResult
    /**
     * Restricted and Failed carry the same dialog type; MessageInputAccessDialog.toResult picks
     * between them by reason.
     */
    data class Restricted(val dialog: MessageInputAccessDialog) : MessageInputAccessResult
    data class Failed(val dialog: MessageInputAccessDialog) : MessageInputAccessResult
}
