/*
 * Restriction levels with their stored codes; isValidCode matches any code.
 */
package kr.co.garmelix.pooqV2.presentation.util

enum class RestrictLevel(val value: String) {
    LOCK("L"),
    NONE("N");

    companion object {
        fun isValidCode(value: String): Boolean {
            return RestrictLevel.entries.any { it.value == value }
        }
    }
}
