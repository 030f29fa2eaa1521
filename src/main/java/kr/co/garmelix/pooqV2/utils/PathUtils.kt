package kr.co.garmelix.pooqV2.utils

/**
 * Text checks for values that arrive from the server as optional strings (dates, product types).
 * A top-level function: the sign-in, profile, web and billing screens import it as
 * kr.co.garmelix.pooqV2.utils.isNotEmpty.
 */
fun isNotEmpty(value: String?): Boolean = !value.isNullOrEmpty()
