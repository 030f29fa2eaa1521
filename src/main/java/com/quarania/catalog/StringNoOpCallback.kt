package com.quarania.catalog

/**
 * 문자열을 받아 아무 것도 하지 않는 콜백.
 */
internal object StringNoOpCallback : (String) -> Unit {
    /**
     * Ignores the string, for places that need a callback that does nothing.
     */
    override fun invoke(value: String) = Unit
}
