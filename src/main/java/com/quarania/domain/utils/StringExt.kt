package com.quarania.domain.utils

/**
 * null이면 빈 문자열을 리턴한다.
 */
fun String?.empty(): String = this ?: ""

/**
 * 대소문자를 무시하고 같은지 비교한다. other가 null이면 false.
 */
fun String.ignoreCaseEqual(other: String?): Boolean = equals(other, ignoreCase = true)
