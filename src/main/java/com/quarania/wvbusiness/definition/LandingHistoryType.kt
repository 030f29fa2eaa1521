/*
 * Landing history scopes. findByType matches ignoring case and returns null, not a default, for
 * null or unknown input.
 */
package com.quarania.wvbusiness.definition

enum class LandingHistoryType(val type: String) {
    ALL("all"), // 전체
    SEASON("season"), // 특정 시즌
    ;
    
    companion object {
        fun findByType(type: String?): LandingHistoryType? {
            return values().firstOrNull { it.type.equals(type, true) }
        }
    }
}
