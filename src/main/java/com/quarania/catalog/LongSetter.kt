/*
 * A function value that writes each received Long into the shared AtomicLong.
 */
package com.quarania.catalog

import java.util.concurrent.atomic.AtomicLong

private class LongSetter(private val value: AtomicLong) : (Long) -> Unit {
    override fun invoke(p1: Long) {
        value.set(p1)
    }
}
