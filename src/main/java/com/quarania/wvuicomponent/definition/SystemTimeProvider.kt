/*
 * TimeProvider backed by System.currentTimeMillis, the wall-clock time in milliseconds.
 */
package com.quarania.wvuicomponent.definition

class SystemTimeProvider : TimeProvider {
    override fun currentTimeMills(): Long {
        return System.currentTimeMillis()
    }
}
