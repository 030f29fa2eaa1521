/*
 * Source of the current time, implemented by SystemTimeProvider and MockTimeProvider.
 */
package com.quarania.wvuicomponent.definition

interface TimeProvider {
    fun currentTimeMills(): Long
}
