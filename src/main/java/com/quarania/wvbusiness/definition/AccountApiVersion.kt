/*
 * Maps version strings to entries by exact match; null or unmatched input such as "1.0" gives
 * V_UNKNOWN.
 */
package com.quarania.wvbusiness.definition

enum class AccountApiVersion(val stringValue: String) {
    V0_9("0.9"),
    V1("1"),
    V_UNKNOWN("unknown");

    companion object {
        fun fromString(value: String?) =
            entries.firstOrNull { it.stringValue == value } ?: V_UNKNOWN
    }
}
