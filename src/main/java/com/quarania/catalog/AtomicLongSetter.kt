/*
 * Adapts an AtomicLong into a Long callback that overwrites its value.
 */
package com.quarania.catalog

import java.util.concurrent.atomic.AtomicLong

internal class AtomicLongSetter(
    private val value: AtomicLong,
) : (Long) -> Unit {

    override fun invoke(p0: Long) {
        value.set(p0)
    }
}
