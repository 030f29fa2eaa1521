/*
 * Defines ordered width buckets as an inline wrapper around an Int. The four shared instances
 * compare by that value, giving Compact < Medium < Expanded < Wide. fromWidth turns a dp width
 * into a bucket and uses wider breakpoints for Automotive than for other devices.
 */
package com.quarania.wvuicomponent.util

import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Immutable
@JvmInline
value class WDSWindowWidthSizeClass private constructor(private val value: Int) : Comparable<WDSWindowWidthSizeClass> {
    override fun compareTo(other: WDSWindowWidthSizeClass): Int = value.compareTo(other.value)

    override fun toString(): String = "WindowWidthSizeClass." + when (this) {
        Compact -> "Compact"
        Medium -> "Medium"
        Expanded -> "Expanded"
        Wide -> "Wide"
        else -> ""
    }

    companion object {
        val Compact: WDSWindowWidthSizeClass = WDSWindowWidthSizeClass(0)
        val Medium: WDSWindowWidthSizeClass = WDSWindowWidthSizeClass(1)
        val Expanded: WDSWindowWidthSizeClass = WDSWindowWidthSizeClass(2)
        val Wide: WDSWindowWidthSizeClass = WDSWindowWidthSizeClass(3)

        internal fun fromWidth(deviceType: Int, width: Dp): WDSWindowWidthSizeClass {
            // A negative width throws IllegalArgumentException, while zero is accepted and gives
            // Compact.
            require(width >= 0.dp) { "Width must not be negative" }

            // For Automotive, 1000 dp is not below 929 but is below 1279, so it gives Medium, and
            // only this branch can return Wide. For other devices, 700 dp gives Medium and any
            // width from 840 dp up gives Expanded.
            return if (deviceType == Automotive) {
                when {
                    width < 929.dp -> Compact
                    width < 1279.dp -> Medium
                    width < 1919.dp -> Expanded
                    else -> Wide
                }
            } else {
                when {
                    width < 600.dp -> Compact
                    width < 840.dp -> Medium
                    else -> Expanded
                }
            }
        }
    }
}
