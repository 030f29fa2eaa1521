/*
 * One button shown with a failure: a label and an optional action string.
 */
package com.quarania.chat.data

data class MessageSendFailureButton(
    val label: String,
    val action: String? = null
)
