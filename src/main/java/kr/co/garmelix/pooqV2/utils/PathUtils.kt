package kr.co.garmelix.pooqV2.utils

/**
 * Text checks for values that arrive from the server as optional strings (dates, product types).
 */
object PathUtils {
    fun isNotEmpty(value: String?): Boolean = !value.isNullOrEmpty()
}
