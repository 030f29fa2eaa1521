/*
 * TimeProvider that always reports the fixed time given at construction.
 */
package com.quarania.wvuicomponent.definition

class MockTimeProvider(private val fixedTime: Long) : TimeProvider {
    override fun currentTimeMills(): Long {
        return fixedTime
    }
}
