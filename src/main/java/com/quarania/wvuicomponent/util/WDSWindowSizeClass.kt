/*
 * Holds one computed window description: device type, width bucket, dp size and system bar
 * padding. The constructor is private, so calculateFromSize is the only way to build an instance.
 * It derives the bucket from the stored width with breakpoints chosen by device type, so the
 * bucket always matches the size it was computed from.
 */
package com.quarania.wvuicomponent.util

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.DpSize

@Immutable
class WDSWindowSizeClass private constructor(
    val deviceType: Int,
    val widthSizeClass: WDSWindowWidthSizeClass,
    val windowSize: DpSize,
    val windowPadding: PaddingValues,
) {

    /**
     * Equality and hash use deviceType, widthSizeClass, size and padding, so instances that differ
     * in any of them compare unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != WDSWindowSizeClass::class.java) return false

        other as WDSWindowSizeClass

        return widthSizeClass == other.widthSizeClass &&
            deviceType == other.deviceType &&
            windowSize == other.windowSize &&
            windowPadding == other.windowPadding
    }

    /**
     * Combines the same four fields that equals compares, using the usual 31 multiplier, so equal
     * instances always produce equal hashes.
     */
    override fun hashCode(): Int {
        var result = widthSizeClass.hashCode()
        result = 31 * result + deviceType
        result = 31 * result + windowSize.hashCode()
        result = 31 * result + windowPadding.hashCode()
        return result
    }

    override fun toString(): String {
        return "AutomotiveWindowSizeClass($widthSizeClass)"
    }

    companion object {
        /** Create a [WDSWindowSizeClass] based on the [size]. */
        fun calculateFromSize(deviceType: Int, size: DpSize, windowPadding: PaddingValues): WDSWindowSizeClass {
            // A negative size.width makes fromWidth throw IllegalArgumentException, so no instance
            // is created.
            return WDSWindowSizeClass(
                deviceType,
                WDSWindowWidthSizeClass.fromWidth(deviceType, size.width),
                size,
                windowPadding
            )
        }
    }
}
