/*
 * Names over ten characters become their first ten plus "..." (12 characters shows as 13). Shorter
 * names are unchanged.
 */
package com.quarania.chat.presentation.common

private const val MAX_PROFILE_NAME_LENGTH = 10
private const val PROFILE_NAME_ELLIPSIS = "..."

fun String.toDisplayProfileName(): String {
    return if (length > MAX_PROFILE_NAME_LENGTH) {
        take(MAX_PROFILE_NAME_LENGTH) + PROFILE_NAME_ELLIPSIS
    } else {
        this
    }
}
