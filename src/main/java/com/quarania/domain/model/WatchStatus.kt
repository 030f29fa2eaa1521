/*
 * Maps status text to a watch state, ignoring case; unknown text falls back to NORMAL.
 */
package com.quarania.domain.model

enum class WatchStatus(val text: String) {
    CONTINUE("continue"),
    NORMAL("normal"),
    LATEST("latest"),
    COMING_SOON("commingsoon");

    companion object {
        /**
         * Example: "Latest" returns LATEST.
         */
        fun findByStatus(status: String): WatchStatus {
            return WatchStatus.values().find {
                it.text.equals(status, ignoreCase = true)
            } ?: NORMAL
        }
    }
}
