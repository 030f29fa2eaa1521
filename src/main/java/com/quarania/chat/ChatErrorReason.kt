/*
 * Maps server error reason strings onto a fixed set of chat error codes.
 */
package com.quarania.chat

public enum class ChatErrorReason {
    LOGIN_REQUIRED,
    TEXT_REQUIRED,
    RIGHT_REQUIRED,
    TALK_CLOSED,
    BANNED_WORD,
    MUTED,
    BLOCKED,
    CREATE_FAILED,
    READ_FAILED,
    DELETE_FORBIDDEN,
    DELETE_FAILED,
    REPORT_FAILED,
    REPORT_RESTRICTED,
    ALREADY_REPORTED,
    INTERNAL_ERROR,
    UNKNOWN;

    public companion object {
        /**
         * A null reason becomes INTERNAL_ERROR, and any name valueOf rejects, such as a lowercase
         * "muted", falls back to UNKNOWN.
         */
        public fun fromServerReason(reason: String?): ChatErrorReason = runCatching {
            ChatErrorReason.valueOf(reason ?: "INTERNAL_ERROR")
        }.getOrDefault(UNKNOWN)
    }
}
