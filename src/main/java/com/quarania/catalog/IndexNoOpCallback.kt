package com.quarania.catalog

/**
 * 인덱스를 받아 아무 것도 하지 않는 콜백.
 */
internal object IndexNoOpCallback : (Int) -> Unit {
    /**
     * Ignores the index, for places that need a callback that does nothing.
     */
    override fun invoke(index: Int) = Unit
}
