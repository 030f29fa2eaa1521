/*
 * Resolves an option code to an entry by case-sensitive match; null, "l" or unknown codes give
 * NONE.
 */
package com.quarania.wvbusiness.definition

enum class AdultSettingOption(val type: String, val targetAge: String) {
    LOCK("L", "all"),
    NONE("N", "all");

    companion object {
        fun findOption(option: String?): AdultSettingOption =
            entries.firstOrNull { it.type == option } ?: NONE
    }
}
