/*
 * Maps each terms category to its key string; findByType returns null when no constant's key
 * matches exactly, case included.
 */
package com.quarania.wvbusiness.definition

enum class TermsType(private val type: String) {
    SERVICE("service"),
    PRIVACY("privacy"),
    PAYMENT("payment"),
    YOUTH("youth"),
    POOQZONE("pooqzone");

    companion object {
        fun findByType(type: String): TermsType? {
            return values().find { it.type == type }
        }
    }

    fun getType() = type
}
