/*
 * Holds slot count limits, and each string repeats its value as text.
 */
package com.priterix.ad.utils

enum class AdSlot(var value:Int, var string:String) {
    MAX_SLOT_COUNT(10,"10"),
    MIN_SLOT_COUNT(5,"5")
}
