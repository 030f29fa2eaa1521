/*
 * Declares a two-value mode enum that is visible only within this file.
 */
package com.quarania.chat.data

internal enum class QuaraniaChatMode {
    POLLING, LOAD_MORE
}
